// Stand-in for the UTE watch SDK's dial log helper (com.yc.pedometer.dial.OnlineDialUtil), which no
// registry serves.
package com.yc.pedometer.dial;

import android.util.Log;

public class OnlineDialUtil {

    public static void LogI(String msg) {
        Log.i("OnlineDialUtil", msg);
    }
}
