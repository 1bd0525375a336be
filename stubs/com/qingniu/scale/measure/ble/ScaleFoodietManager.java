// Stand-in for the QN scale SDK's kitchen scale connection (see ScaleSession).
package com.qingniu.scale.measure.ble;

import android.content.Context;

import com.qingniu.scale.measure.ScaleSession;
import com.qingniu.scale.model.BleScale;

public class ScaleFoodietManager {
    private static ScaleFoodietManager instance;

    private final Context context;

    private ScaleFoodietManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ScaleFoodietManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScaleFoodietManager(context);
        }
        return instance;
    }

    public void startConnect(BleScale scale) {
        ScaleSession.open(ScaleSession.KIND_KITCHEN, context, scale, null);
    }

    public void stopConnect() {
        ScaleSession.close(ScaleSession.KIND_KITCHEN);
    }
}
