/*
 * Stand-in for U-Share (com.umeng.socialize), which no registry serves. A web page to share, by its URL.
 */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        super(url);
    }
}
