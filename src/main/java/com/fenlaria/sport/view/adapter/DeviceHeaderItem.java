/*
 * Data holder for a device header row in which every setter returns this, so values chain, e.g.
 * new DeviceHeaderItem().setDeviceName(n).setDeviceState(s). DeviceHeaderBinder reads the name,
 * state, colorHex and dotColorRes from it.
 */
package com.fenlaria.sport.view.adapter;

public class DeviceHeaderItem {

    private int deviceImage;
    private String deviceImageUrl;

    public int getDeviceImage() {
        return deviceImage;
    }

    public DeviceHeaderItem setDeviceImage(int deviceImage) {
        this.deviceImage = deviceImage;
        return this;
    }

    public String getDeviceImageUrl() {
        return deviceImageUrl;
    }

    public DeviceHeaderItem setDeviceImageUrl(String deviceImageUrl) {
        this.deviceImageUrl = deviceImageUrl;
        return this;
    }

    private String deviceName;
    private String deviceState;

    public String getDeviceName() {
        return deviceName;
    }

    public DeviceHeaderItem setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public String getDeviceState() {
        return deviceState;
    }

    public DeviceHeaderItem setDeviceState(String deviceState) {
        this.deviceState = deviceState;
        return this;
    }

    public int getDotColorRes() {
        return dotColorRes;
    }

    public DeviceHeaderItem setDotColorRes(int dotColorRes) {
        this.dotColorRes = dotColorRes;
        return this;
    }

    /**
     * Color resource id for the status dot. It is used only when colorHex is null or empty, and
     * stays 0 if never set.
     */
    private int dotColorRes;

    /**
     * Color string for the status dot; when non-empty it takes precedence over dotColorRes.
     */
    private String colorHex;

    public String getColorHex() {
        return colorHex;
    }

    public DeviceHeaderItem setColorHex(String colorHex) {
        this.colorHex = colorHex;
        return this;
    }
}
