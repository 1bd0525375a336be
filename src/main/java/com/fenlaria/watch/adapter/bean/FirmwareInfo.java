package com.fenlaria.watch.adapter.bean;

/**
 * Firmware version as the watch reports it, e.g. "V1.0".
 */
public class FirmwareInfo {

    private final String version;

    public FirmwareInfo(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
