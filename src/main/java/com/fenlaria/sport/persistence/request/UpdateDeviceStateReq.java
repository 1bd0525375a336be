/*
 * Identifies a device by style id, MAC and Bluetooth name; the constructor takes them in that
 * order.
 */
package com.fenlaria.sport.persistence.request;

public class UpdateDeviceStateReq {
    private String styleId;
    private String mac;
    private String bluetoothName;//蓝牙名称

    public UpdateDeviceStateReq(String styleId, String mac, String bluetoothName) {
        this.styleId = styleId;
        this.mac = mac;
        this.bluetoothName = bluetoothName;
    }
}
