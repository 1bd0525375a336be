/*
 * Holds the firmware version string for a device, read and written only through its getter and
 * setter.
 */
package com.fenlaria.watch.adapter.bean;

public class DeviceInfo {

    private String firmwareVersion;

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
}
