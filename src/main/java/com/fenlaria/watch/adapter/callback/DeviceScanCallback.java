/*
 * Receives each matched scanned device with its signal strength, or a scan failure.
 */
package com.fenlaria.watch.adapter.callback;

import android.bluetooth.BluetoothDevice;

public interface DeviceScanCallback {

    void onFailed();

    void onMatch(BluetoothDevice device, int rssi);
}
