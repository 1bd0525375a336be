/*
 * Turns scale broadcasts into calls on a QNScaleDataListener for one device. onReceive drops any
 * intent that has no action or whose extra_mac differs from the current device's MAC. It then
 * dispatches on the action: a connection state change, an unsteady live weight, or a full
 * measurement. A full measurement is converted with physique calculation and stamped with the
 * current user. setDevice and setUser change the target between broadcasts, and while no device is
 * set every broadcast is ignored.
 */
package com.qn.device.out;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qingniu.scale.model.BleScaleData;
import com.qn.device.listener.QNScaleDataListener;

/**
 * Passes the connected scale's state, weights and measurements to the app's data listener.
 * Broadcasts about any other MAC are ignored.
 */
public class ScaleDataReceiver extends BroadcastReceiver {
    private QNBleDevice device;
    private QNUser user;
    private final QNScaleDataListener listener;

    public ScaleDataReceiver(QNBleDevice device, QNUser user, QNScaleDataListener listener) {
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
        // The field is read once into a local, so the same device is both checked against the MAC
        // and passed to the listener.
        QNBleDevice device = this.device;
        if (device == null || intent.getAction() == null || !device.getMac().equals(intent.getStringExtra("extra_mac"))) {
            return;
        }
        switch (intent.getAction()) {
            case "com.qingniu.ble.BROADCAST_CONNECTION_STATE":
                // A broadcast without extra_state reports state 0, and one without extra_weight
                // reports weight 0.
                listener.onScaleStateChange(device, intent.getIntExtra("extra_state", 0));
                break;
            case "com.qingniu.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT":
                listener.onGetUnsteadyWeight(device, intent.getDoubleExtra("extra_weight", 0));
                break;
            case "com.qingniu.scale.constant.BROADCAST_GET_REAL_TIME_DATA":
                BleScaleData bleScaleData = (BleScaleData) intent.getSerializableExtra("extra_scale_data");
                // A measurement broadcast that carries no scale data is dropped without a
                // callback.
                if (bleScaleData != null) {
                    QNScaleData data = new QNScaleData().convertDataWithPhysiqueCalculation(bleScaleData);
                    data.setUser(user);
                    listener.onGetScaleData(device, data);
                }
                break;
            default:
        }
    }
}
