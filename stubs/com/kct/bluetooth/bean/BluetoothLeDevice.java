// Stand-in for the KCT watch SDK's scan result bean (com.kct.bluetooth.bean.BluetoothLeDevice), which
// no registry serves: a found device with its signal strength.
package com.kct.bluetooth.bean;

import android.bluetooth.BluetoothDevice;

public class BluetoothLeDevice {

    private final BluetoothDevice device;
    private final int rssi;

    public BluetoothLeDevice(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    @Override
    public String toString() {
        return "BluetoothLeDevice{" + device + ", rssi=" + rssi + '}';
    }
}
