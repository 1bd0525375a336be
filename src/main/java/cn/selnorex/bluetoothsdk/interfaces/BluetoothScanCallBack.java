/*
 * Listener for ScanManager: each matching advertisement with its RSSI, then a stop notice.
 */
package cn.selnorex.bluetoothsdk.interfaces;

import android.bluetooth.BluetoothDevice;

public interface BluetoothScanCallBack {
    void onLeScan(BluetoothDevice device, int rssi);

    /**
     * @param isTimeOut true 为到时结束，false 为外部结束
     */
    void onStopScan(boolean isTimeOut);
}
