/*
 * Static debug flag for the control layer. log prints only when the flag is on, and init copies
 * the flag into LogUtil, so set it before calling init.
 */
package cn.selnorex.bluetoothsdk.util;

import android.util.Log;

import cn.selnorex.bluetooth.util.LogUtil;

/**
 * SDK 日志开关：enabled 为 true 时输出调试日志，init 时同步给底层
 */
public class LogUtils2 {
    public static boolean enabled = false;

    public static void init() {
        LogUtil.setDebugEnabled(enabled);
    }

    public static void log(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }
}
