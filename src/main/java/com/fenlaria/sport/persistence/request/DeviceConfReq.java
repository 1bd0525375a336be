/*
 * Pairs a device MAC with a setting string, both public and mutable.
 */
package com.fenlaria.sport.persistence.request;

/**
 * 设备配置
 */
public class DeviceConfReq {
    public String mac;
    public String setting;

    public DeviceConfReq(String mac, String setting) {
        this.mac = mac;
        this.setting = setting;
    }
}
