// Stand-in for the QN scale SDK's height-and-weight station connection (see ScaleSession).
package com.qingniu.heightscale.ble;

import android.content.Context;

import com.qingniu.scale.measure.ScaleSession;
import com.qingniu.scale.model.BleScale;
import com.qingniu.scale.model.BleUser;

public class HeightScaleBleService {

    public static void start(Context context, BleScale scale, BleUser user) {
        ScaleSession.open(ScaleSession.KIND_HEIGHT, context, scale, user);
    }

    public static void stop(Context context) {
        ScaleSession.close(ScaleSession.KIND_HEIGHT);
    }
}
