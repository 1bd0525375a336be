/*
 * Forwards scale user events to a QNScaleDataListener as the raw event code, but only for the
 * device currently set. setDevice and setUser may swap that target between broadcasts, and nothing
 * is forwarded while the device is null.
 */
package com.qn.device.out;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qn.device.listener.QNScaleDataListener;

/**
 * Passes the connected scale's user events (register, delete, visit...) to the data listener as
 * the event code the scale sent.
 */
public class ScaleEventReceiver extends BroadcastReceiver {
    private QNBleDevice device;
    private QNUser user;
    private final QNScaleDataListener listener;

    public ScaleEventReceiver(QNBleDevice device, QNUser user, QNScaleDataListener listener) {
        this.device = device;
        this.user = user;
        this.listener = listener;
    }

    public void setDevice(QNBleDevice device) {
        this.device = device;
    }

    public void setUser(QNUser user) {
        this.user = user;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        QNBleDevice device = this.device;
        // The hasExtra check stops a broadcast without an event from being reported as event 0,
        // which is the getIntExtra default.
        if (device != null && device.getMac().equals(intent.getStringExtra("extra_mac")) && intent.hasExtra("extra_event")) {
            listener.onScaleEventChange(device, intent.getIntExtra("extra_event", 0));
        }
    }
}
