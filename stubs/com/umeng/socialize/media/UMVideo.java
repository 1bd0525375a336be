/*
 * Stand-in for U-Share (com.umeng.socialize), which no registry serves. A video to share, by its URL.
 */
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {

    public UMVideo(String url) {
        super(url);
    }
}
