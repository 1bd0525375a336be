/*
 * Told of the phone's Bluetooth state as a QNBLEState value.
 */
package com.qn.device.listener;

import com.qn.device.constant.QNBLEState;

public interface QNBleStateListener {
    void onBleSystemState(QNBLEState state);
}
