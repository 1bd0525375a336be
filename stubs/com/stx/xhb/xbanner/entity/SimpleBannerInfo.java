/*
 * Stand-in for XBanner's SimpleBannerInfo (com.stx.xhb.xbanner), which no registry serves: one
 * banner page's model; getXBannerUrl says what the page shows (a URL, or a resource id).
 */
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
