/*
 * Mutable holder for one dial's settings: two image values, a watch id, a background style, a type
 * value, and date and time formats. The six-argument constructor sets every field except imgSrcCN,
 * which stays 0 until setImgSrcCN is called. The no-argument constructor leaves all fields at 0.
 * It extends BaseObservable, but no setter fires a notification.
 */
package com.fenlaria.sport.viewmodel.bean;

import androidx.databinding.BaseObservable;

public class S22Dial extends BaseObservable {

    private int imgSrc;
    private int imgSrcCN;
    private int watchId;
    private int backgroundStyle;
    private int typeSrc;
    private int dateFormat;
    private int timeFormat;

    /**
     * All six parameters are ints, so a swapped pair still compiles. Match each argument to the
     * field it is assigned to below.
     */
    public S22Dial(int imgSrc, int watchId, int backgroundStyle, int typeSrc, int dateFormat, int timeFormat) {
        this.imgSrc = imgSrc;
        this.watchId = watchId;
        this.backgroundStyle = backgroundStyle;
        this.typeSrc = typeSrc;
        this.dateFormat = dateFormat;
        this.timeFormat = timeFormat;
    }

    public S22Dial() {

    }

    public int getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(int imgSrc) {
        this.imgSrc = imgSrc;
    }

    public int getImgSrcCN() {
        return imgSrcCN;
    }

    public void setImgSrcCN(int imgSrcCN) {
        this.imgSrcCN = imgSrcCN;
    }

    public int getWatchId() {
        return watchId;
    }

    public void setWatchId(int watchId) {
        this.watchId = watchId;
    }

    public int getBackgroundStyle() {
        return backgroundStyle;
    }

    public void setBackgroundStyle(int backgroundStyle) {
        this.backgroundStyle = backgroundStyle;
    }

    public int getTypeSrc() {
        return typeSrc;
    }

    public void setTypeSrc(int typeSrc) {
        this.typeSrc = typeSrc;
    }

    public int getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(int dateFormat) {
        this.dateFormat = dateFormat;
    }

    public int getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(int timeFormat) {
        this.timeFormat = timeFormat;
    }
}
