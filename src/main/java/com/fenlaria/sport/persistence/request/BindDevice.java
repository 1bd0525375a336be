/*
 * Payload for binding a device, holding MAC, device type, watch name and style id, all assigned
 * only by the constructor within this class.
 */
package com.fenlaria.sport.persistence.request;

public class BindDevice {
    String mac;
    String deviceType;
    String watchName;
    String styleId;

    public BindDevice(String mac, String deviceType, String watchName, String styleId) {
        this.mac = mac;
        this.deviceType = deviceType;
        this.watchName = watchName;
        this.styleId = styleId;
    }
}
