/*
 * Stand-in for U-Share (com.umeng.socialize), which no registry serves. What is shared: a link (web page,
 * video, music or image URL) with its title, description and thumbnail.
 */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    protected String url;
    private String title;
    private String description;
    private UMImage thumb;

    protected BaseMediaObject(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public UMImage getThumb() {
        return thumb;
    }
}
