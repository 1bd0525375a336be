/*
 * Broadcast receiver for one device's firmware update, chosen through setDevice. Intents for other
 * MACs, or with no action, are ignored, and each known action becomes the matching
 * QNBleOTAListener call.
 */
package com.qn.device.out;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qn.device.listener.QNBleOTAListener;

/**
 * Passes a Wi-Fi scale's firmware update progress to the OTA listener.
 */
public class OtaReceiver extends BroadcastReceiver {
    private final QNBleOTAListener listener;
    private QNBleDevice device;

    public OtaReceiver(QNBleOTAListener listener) {
        this.listener = listener;
    }

    public void setDevice(QNBleDevice device) {
        this.device = device;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        QNBleDevice device = this.device;
        // The null-action check must come before the switch, because switching on a null String
        // throws a NullPointerException.
        if (device == null || intent.getAction() == null || !device.getMac().equals(intent.getStringExtra("extra_mac"))) {
            return;
        }
        switch (intent.getAction()) {
            case "action_ota_start":
                listener.onOTAStart(device);
                break;
            case "action_ota_upgrading":
                listener.onOTAUpgrading(device);
                break;
            case "action_ota_completed":
                listener.onOTACompleted(device);
                break;
            case "action_ota_progress":
                // Progress reads as 0 if the extra is absent.
                listener.onOTAProgress(device, intent.getIntExtra("extra_progress", 0));
                break;
            // Every other action counts as a failure, so any further action this receiver is
            // registered for is reported through onOTAFailed; a missing code reads as 0.
            default:
                listener.onOTAFailed(device, intent.getIntExtra("extra_code", 0));
        }
    }
}
