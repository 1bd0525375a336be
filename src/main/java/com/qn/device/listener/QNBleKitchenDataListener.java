/*
 * Receives a kitchen scale's weight readings and state codes; KitchenDataReceiver calls it for the
 * device it was given.
 */
package com.qn.device.listener;

import com.qn.device.out.QNBleKitchenDevice;

public interface QNBleKitchenDataListener {
    void onGetBleKitchenWeight(QNBleKitchenDevice device, double weight);

    void onKitchenDeviceStateChange(QNBleKitchenDevice device, int state);
}
