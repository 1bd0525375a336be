/*
 * Static logger that writes to Logcat under one tag. debug, a and json print only while the debug
 * flag is on, and the flag stays on until init(false) is called. e always prints. A message with
 * one argument prints as that value, and several arguments print as an array string.
 */
package com.syrotro.sdk.log;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.util.Arrays;

/**
 * SDK 日志：init(false) 后只输出 e 级别
 */
public class KLog {

    private static final String TAG = "KLog";
    private static boolean sDebug = true;

    private KLog() {
    }

    public static void init(boolean debug) {
        sDebug = debug;
    }

    public static void debug(Object... msg) {
        if (sDebug) Log.d(TAG, join(msg));
    }

    public static void a(Object... msg) {
        if (sDebug) Log.println(Log.ASSERT, TAG, join(msg));
    }

    public static void e(Object... msg) {
        Log.e(TAG, join(msg));
    }

    /**
     * 格式化输出 json，非 json 时原样输出
     */
    public static void json(String tag, String json) {
        if (!sDebug) return;
        String text;
        try {
            // Text that is not valid JSON makes the parser or Gson throw, and in that case the raw
            // string is logged instead.
            text = new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json));
        } catch (RuntimeException e) {
            text = json;
        }
        Log.d(TAG, tag + "\n" + text);
    }

    private static String join(Object... msg) {
        if (msg == null) return "null";
        if (msg.length == 1) return String.valueOf(msg[0]);
        return Arrays.toString(msg);
    }
}
