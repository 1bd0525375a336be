/*
 * Receives each scanned Bluetooth device together with its RSSI value.
 */
package com.fenlaria.watch.adapter.callback;

import android.bluetooth.BluetoothDevice;

public interface ScanCallback {
    void onScanDevice(BluetoothDevice device, int rssi);
}
