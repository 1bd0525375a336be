/*
 * Callbacks for a scale's link state, each passed the device whose connection is starting,
 * established or lost.
 */
package com.qn.device.listener;

import com.qn.device.out.QNBleDevice;

public interface QNBleConnectionChangeListener {
    void onConnecting(QNBleDevice device);

    void onConnected(QNBleDevice device);

    void onDisconnected(QNBleDevice device);
}
