/*
 * Broadcast receiver that passes on only intents for the kitchen scale given through setDevice.
 * Food-scale weight broadcasts become onGetBleKitchenWeight calls, connection-state broadcasts
 * become onKitchenDeviceStateChange calls, and all other actions are dropped.
 */
package com.qn.device.out;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qn.device.listener.QNBleKitchenDataListener;

/**
 * Passes the connected kitchen scale's weights and state to the kitchen listener.
 */
public class KitchenDataReceiver extends BroadcastReceiver {
    private final QNBleKitchenDataListener listener;
    private QNBleKitchenDevice device;

    public KitchenDataReceiver(QNBleKitchenDataListener listener) {
        this.listener = listener;
    }

    public void setDevice(QNBleKitchenDevice device) {
        this.device = device;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reads the field once, so a concurrent setDevice cannot swap the device between the MAC
        // check and the callback.
        QNBleKitchenDevice device = this.device;
        // Nothing is delivered before setDevice, or for broadcasts that carry another scale's MAC.
        if (device == null || !device.getMac().equals(intent.getStringExtra("extra_mac"))) {
            return;
        }
        if ("com.qingniu.scale.constant.BROADCAST_GET_FOOD_SCALE_DATA".equals(intent.getAction())) {
            // A missing weight extra reads as 0.
            listener.onGetBleKitchenWeight(device, intent.getDoubleExtra("extra_weight", 0));
        } else if ("com.qingniu.ble.BROADCAST_CONNECTION_STATE".equals(intent.getAction())) {
            // A missing state extra reads as 0.
            listener.onKitchenDeviceStateChange(device, intent.getIntExtra("extra_state", 0));
        }
    }
}
