// Stand-in for the QN scale SDK's Bluetooth scale connection service (see ScaleSession).
package com.qingniu.scale.measure.ble;

import android.content.Context;

import com.qingniu.scale.measure.ScaleSession;
import com.qingniu.scale.model.BleScale;
import com.qingniu.scale.model.BleUser;

public class ScaleBleService {

    public static void start(Context context, BleScale scale, BleUser user) {
        ScaleSession.open(ScaleSession.KIND_BLE, context, scale, user);
    }

    public static void stop(Context context) {
        ScaleSession.close(ScaleSession.KIND_BLE);
    }
}
