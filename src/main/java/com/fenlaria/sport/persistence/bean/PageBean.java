/*
 * Extends MenuBean with page-specific string properties, and makes the menu category come from
 * applicationCate instead of whatever MenuBean would compute.
 */
package com.fenlaria.sport.persistence.bean;

import com.fenlaria.menu.bean.MenuBean;

public class PageBean extends MenuBean {
    /**
     * Each field is a plain string set and read only through the accessors below, with no parsing
     * or validation.
     */
    private String parentPageId;
    /**
     * getCate returns this field, so it decides the web type that WebFragmentConfig reads through
     * getCate("").
     */
    private String applicationCate;
    private String pageCode;
    private String pageType;
    private String confSign;
    private String shortLinkSign;

    public String getParentPageId() {
        return parentPageId;
    }

    public void setParentPageId(String parentPageId) {
        this.parentPageId = parentPageId;
    }

    public String getApplicationCate() {
        return applicationCate;
    }

    public void setApplicationCate(String applicationCate) {
        this.applicationCate = applicationCate;
    }

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getConfSign() {
        return confSign;
    }

    public void setConfSign(String confSign) {
        this.confSign = confSign;
    }

    public String getShortLinkSign() {
        return shortLinkSign;
    }

    public void setShortLinkSign(String shortLinkSign) {
        this.shortLinkSign = shortLinkSign;
    }

    /**
     * Ignores the argument d and returns applicationCate, so a PageBean with a null
     * applicationCate gives null whatever the caller passes.
     */
    @Override
    public String getCate(String d) {
        return applicationCate;
    }
}
