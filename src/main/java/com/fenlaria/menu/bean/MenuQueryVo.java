/*
 * Query parameters for fetching a menu subtree: a module code, an optional menu code and how many
 * child levels to return. getRoot asks for one level under the app's module with no menu code, and
 * byCode asks for one level below the given menu code. Both take the module code from
 * IOTContext.getAppCode() at creation time.
 */
package com.fenlaria.menu.bean;

import com.fenlaria.iot.sdk.impl.IOTContext;

public class MenuQueryVo {

    private String moduleCode;

    private String menuCode;

    private static final String DEFAULT_PARTNER_ID = "-1";

    private final String applicationCate = "IOT_APP";

    private final String hideFlag = "0";


    private Integer childDepth;

    public MenuQueryVo(String menuCode, int childDepth) {
        this.moduleCode = IOTContext.getAppCode();
        this.menuCode = menuCode;
        this.childDepth = childDepth;
    }

    /**
     * 只需要深度的情况
     * @param depth
     */
    public MenuQueryVo(Integer depth) {
        childDepth = depth;
    }

    public static MenuQueryVo getRoot() {
        MenuQueryVo vo = new MenuQueryVo(1);
        vo.moduleCode = IOTContext.getAppCode();
        return vo;
    }

    public static MenuQueryVo byCode(String code) {
        MenuQueryVo vo = new MenuQueryVo(code, 1);
        vo.moduleCode = IOTContext.getAppCode();
        vo.menuCode = code;
        return vo;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public Integer getChildDepth() {
        return childDepth;
    }

    /**
     * Returns this so calls can be chained, e.g. getRoot().setChildDepth(2).
     */
    public MenuQueryVo setChildDepth(Integer childDepth) {
        this.childDepth = childDepth;
        return this;
    }
}
