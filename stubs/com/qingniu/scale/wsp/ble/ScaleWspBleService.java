// Stand-in for the QN scale SDK's Wi-Fi scale (WSP) connection (see ScaleSession). User and reset
// commands succeed while such a scale is connected.
package com.qingniu.scale.wsp.ble;

import android.content.Context;

import com.qingniu.scale.measure.ScaleSession;
import com.qingniu.scale.model.BleScale;
import com.qingniu.scale.model.BleUser;

import java.util.List;

public class ScaleWspBleService {

    public static void start(Context context, BleScale scale, BleUser user) {
        ScaleSession.open(ScaleSession.KIND_WSP, context, scale, user);
    }

    public static void stop(Context context) {
        ScaleSession.close(ScaleSession.KIND_WSP);
    }

    public static boolean deleteUser(Context context, List<Integer> users) {
        return users != null && ScaleSession.isReady(ScaleSession.KIND_WSP);
    }

    public static boolean reset(Context context) {
        return ScaleSession.isReady(ScaleSession.KIND_WSP);
    }
}
