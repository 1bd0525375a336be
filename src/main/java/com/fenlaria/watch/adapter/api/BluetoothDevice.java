/*
 * Connection and discovery contract that AbstractWatch implements alongside IWatch: connect by
 * address with a callback, disconnect, query the state and scan.
 */
package com.fenlaria.watch.adapter.api;

import com.fenlaria.watch.adapter.callback.ConnectCallback;
import com.fenlaria.watch.adapter.callback.DeviceScanCallback;
import com.fenlaria.watch.adapter.callback.ScanCallback;

/**
 * 蓝牙设备
 */
public interface BluetoothDevice {

    /**
     * 连接设备
     */
    void connect(String address, ConnectCallback callback);

    /**
     * 断开连接
     */
    void disconnect();

    /**
     * 是否连接
     *
     * @return true-已连接
     */
    boolean isConnected();

    /**
     * Results are delivered to the given callback, and stopScan ends the scan.
     */
    void startScan(ScanCallback callback);

    /**
     * 停止扫描
     */
    void stopScan();

    /**
     * A second scan entry that takes a DeviceScanCallback; AbstractWatch's default does nothing.
     */
    void scanDevice(DeviceScanCallback callback);
}
