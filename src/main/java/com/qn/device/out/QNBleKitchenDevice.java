package com.qn.device.out;

import com.qingniu.qnble.scanner.ScanResult;

/**
 * A kitchen scale: type 101 is connected over Bluetooth, type 123 only broadcasts.
 */
public class QNBleKitchenDevice extends QNBleDevice {
    private boolean bluetooth;

    public void buildData(ScanResult scanResult, boolean bluetooth) {
        this.bluetooth = bluetooth;
        parse(scanResult);
    }

    public boolean isBluetooth() {
        return bluetooth;
    }
}
