/*
 * Static logging front for the SDK core. error and warn always reach android.util.Log, while info,
 * log and its alias i are dropped unless setDebugEnabled(true) was called. String.valueOf turns a
 * null message into the text "null" instead of failing.
 */
package cn.selnorex.bluetooth.util;

import android.util.Log;

/**
 * SDK 内部日志，debug 关闭时只输出 error/warn
 */
public class LogUtil {

    private static boolean debugEnabled = false;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        if (debugEnabled) Log.i(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        if (debugEnabled) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }
}
