/*
 * Holds a scale's MAC address, display name and image URL. All three are set through the
 * constructor and can be changed later through setters. No validation is done, so any value may be
 * null.
 */
package com.fenlaria.sport.persistence.bean;

public class BodyFatScaleInfo {

    private String mac;
    private String bodyFatScaleName;
    private String imgUrl;


    /**
     * Stores arguments in the order mac, name, image URL.
     */
    public BodyFatScaleInfo(String mac,String bodyFatScaleName,String imgUrl) {
        this.mac = mac;
        this.bodyFatScaleName = bodyFatScaleName;
        this.imgUrl = imgUrl;
    }
    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getBodyFatScaleName() {
        return bodyFatScaleName;
    }

    public void setBodyFatScaleName(String bodyFatScaleName) {
        this.bodyFatScaleName = bodyFatScaleName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
