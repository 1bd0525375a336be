package com.fenlaria.sport.persistence.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * A watch dial of the dial centre. downloaded and selected are local flags: the dial list of the
 * server does not send them. Two dials are equal when their ids are, so a dial read back from the
 * stored local list matches the same dial of the online list.
 */
public class DialVo implements Serializable {
    private String id;
    private String styleId;
    private String name;
    private String thumb;
    private String sort;
    private String url;
    private String downloadUrl;
    private String size;

    private boolean downloaded;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getStyleId() {
        return styleId;
    }

    public String getThumb() {
        return thumb;
    }

    public String getSort() {
        return sort;
    }

    public String getUrl() {
        return url;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DialVo)) return false;
        return TextUtils.equals(id, ((DialVo) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
