/*
 * Holds the title, link, description and image of a share that a page starts. It is Serializable,
 * so it can travel inside an Intent.
 */
package com.syrotro.sdk.bean;

import java.io.Serializable;

/**
 * 页面发起的分享：{"title","url","details","img"}
 */
public class WoYunShare implements Serializable {

    private String title;
    private String url;
    private String details;
    private String img;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getDetails() {
        return details;
    }

    public String getImg() {
        return img;
    }
}
