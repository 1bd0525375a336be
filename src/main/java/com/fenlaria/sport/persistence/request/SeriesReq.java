/*
 * Series query whose type defaults to "0"; version stays null unless assigned.
 */
package com.fenlaria.sport.persistence.request;

public class SeriesReq {
    public String type = "0";

    public String deviceType;// 设备类型

    public String version;

    public SeriesReq(String deviceType) {
        this.deviceType = deviceType;

    }
}
