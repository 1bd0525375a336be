/*
 * Holds a page code that is final and has no setter, so it cannot change after construction.
 */
package com.fenlaria.sport.persistence.request;

public class PageReq {
    private final String pageCode;

    public PageReq(String pageCode) {
        this.pageCode = pageCode;
    }
}
