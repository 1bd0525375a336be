/*
 * Reads a MenuBean's category and three display flags, each fetched with optParamString with
 * "true" as its second argument. Boolean.parseBoolean gives true only for "true" in any letter
 * case, so any other value, null included, means false.
 */
package com.fenlaria.sport.persistence.bean;

import com.fenlaria.menu.bean.MenuBean;

public class WebFragmentConfig {
    private final MenuBean bean;

    public WebFragmentConfig(MenuBean bean) {
        this.bean = bean;
    }

    public String getWebType() {
        // For a PageBean the "" argument is ignored and applicationCate is returned.
        return bean.getCate("");
    }

    public boolean isExpandToStatusBar() {
        return Boolean.parseBoolean(bean.optParamString("showStatusBar", "true"));
    }

    public boolean isShowNav() {
        return Boolean.parseBoolean(bean.optParamString("showNav", "true"));
    }

    public boolean isHookJs() {
        return Boolean.parseBoolean(bean.optParamString("hookJs", "true"));
    }
}
