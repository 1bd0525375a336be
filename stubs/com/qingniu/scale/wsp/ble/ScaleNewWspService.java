// Stand-in for the QN scale SDK's newer Wi-Fi scale protocol; those scales connect through
// ScaleWspBleService here.
package com.qingniu.scale.wsp.ble;

import android.content.Context;

import java.util.List;

public class ScaleNewWspService {

    public static boolean deleteUser(Context context, List<Integer> users) {
        return ScaleWspBleService.deleteUser(context, users);
    }
}
