package com.qn.device.out;

/**
 * Connection settings for a Wi-Fi (WSP) scale: those of a user-managing scale plus the data URL,
 * the bow scale's position and display options.
 */
public class QNWspConfig extends QNUserScaleConfig {
    private String dataUrl;
    private String longitude;
    private String latitude;
    private boolean hideWeight;
    private boolean closeHeartRate;

    public String getDataUrl() {
        return dataUrl;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public boolean isHideWeight() {
        return hideWeight;
    }

    public boolean isCloseHeartRate() {
        return closeHeartRate;
    }
}
