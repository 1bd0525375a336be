/*
 * Pairs a scan result's DeviceBean with the BluetoothDevice it came from; both are fixed at
 * construction, with no setters and no null checks.
 */
package com.fenlaria.iot.sdk.apis.ble.bean;

import android.bluetooth.BluetoothDevice;

/**
 * 描述：扫描设备bean
 */
public class ScanDeviceBean {
    private DeviceBean device;
    private BluetoothDevice bluetoothDevice;

    public ScanDeviceBean(DeviceBean device, BluetoothDevice bluetoothDevice) {
        this.device = device;
        this.bluetoothDevice = bluetoothDevice;
    }

    public DeviceBean getDevice() {
        return device;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }
}
