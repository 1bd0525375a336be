// Stand-in for the QN scale SDK's description of the scale to connect: what the app sets before a
// connection service starts.
package com.qingniu.scale.model;

public class BleScale {
    private String mac;
    private String modelId;
    private int algorithm;
    private int scaleCategory;
    private boolean resistanceDisrupt;
    private boolean supportBow;
    private boolean supportWSPEight;
    private boolean supportWSPReadSN;
    private boolean supportWSPReadDeviceInfo;
    private boolean readSN;
    private boolean delayScreenOff;
    private String longitude;
    private String latitude;
    private WSPWiFIInfo wspWiFIInfo;
    private WspOTAInfo wspOTAInfo;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public int getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(int algorithm) {
        this.algorithm = algorithm;
    }

    public int getScaleCategory() {
        return scaleCategory;
    }

    public void setScaleCategory(int scaleCategory) {
        this.scaleCategory = scaleCategory;
    }

    public void setResistanceDisrupt(boolean resistanceDisrupt) {
        this.resistanceDisrupt = resistanceDisrupt;
    }

    public void setSupportBow(boolean supportBow) {
        this.supportBow = supportBow;
    }

    public void setSupportWSPEight(boolean supportWSPEight) {
        this.supportWSPEight = supportWSPEight;
    }

    public void setSupportWSPReadSN(boolean supportWSPReadSN) {
        this.supportWSPReadSN = supportWSPReadSN;
    }

    public void setSupportWSPReadDeviceInfo(boolean supportWSPReadDeviceInfo) {
        this.supportWSPReadDeviceInfo = supportWSPReadDeviceInfo;
    }

    public void setReadSN(boolean readSN) {
        this.readSN = readSN;
    }

    public void setDelayScreenOff(boolean delayScreenOff) {
        this.delayScreenOff = delayScreenOff;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setWspWiFIInfo(WSPWiFIInfo wspWiFIInfo) {
        this.wspWiFIInfo = wspWiFIInfo;
    }

    public void setWspOTAInfo(WspOTAInfo wspOTAInfo) {
        this.wspOTAInfo = wspOTAInfo;
    }
}
