// Stand-in for the QN scale SDK's broadcast scale service: the scale is heard, not connected (see
// ScaleSession).
package com.qingniu.scale.measure.broadcast;

import android.content.Context;

import com.qingniu.scale.measure.ScaleSession;
import com.qingniu.scale.model.BleScale;
import com.qingniu.scale.model.BleUser;

public class ScaleBroadcastService {

    public static void start(Context context, BleScale scale, BleUser user, boolean isLX) {
        ScaleSession.open(ScaleSession.KIND_BROADCAST, context, scale, user);
    }

    public static void stop(Context context) {
        ScaleSession.close(ScaleSession.KIND_BROADCAST);
    }
}
