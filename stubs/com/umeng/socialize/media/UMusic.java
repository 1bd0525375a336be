/*
 * Stand-in for U-Share (com.umeng.socialize), which no registry serves. A piece of music to share, by its URL.
 */
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {

    public UMusic(String url) {
        super(url);
    }
}
