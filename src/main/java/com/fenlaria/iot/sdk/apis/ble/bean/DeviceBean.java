/*
 * Plain holder for a device's MAC, names, style fields, type and prefix. The fields are set and
 * read through setters and getters that do no checks, so any field stays null until it is set.
 */
package com.fenlaria.iot.sdk.apis.ble.bean;

/**
 * 描述：设备信息bean
 */
public class DeviceBean {
    private String mac;
    private String deviceName;
    private String styleName;
    private String styleId;
    private String styleThumb;
    // "1" 手表, "2" 体脂秤
    private String deviceType;
    private String prefix;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getStyleThumb() {
        return styleThumb;
    }

    public void setStyleThumb(String styleThumb) {
        this.styleThumb = styleThumb;
    }

    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Accepts any string, null included; nothing here limits it to the values listed on the field.
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
