// Stand-in for the UTE watch SDK's scan listener (com.yc.pedometer.sdk.DeviceScanInterfacer), which no
// registry serves.
package com.yc.pedometer.sdk;

import android.bluetooth.BluetoothDevice;

public interface DeviceScanInterfacer {

    void LeScanCallback(BluetoothDevice device, int rssi, byte[] scanRecord);
}
