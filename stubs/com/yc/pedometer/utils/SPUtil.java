// Stand-in for the UTE watch SDK's settings store (com.yc.pedometer.utils.SPUtil), which no registry
// serves. The SDK writes the watch's link state, screen size, dial number and function list here (on
// connect and when the dial configuration is read); the app reads them.
package com.yc.pedometer.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {

    private static SPUtil instance;
    private final Context context;
    private final SharedPreferences sp;

    private SPUtil(Context context) {
        this.context = context;
        sp = context.getSharedPreferences(GlobalVariable.SettingSP, Context.MODE_PRIVATE);
    }

    /** One per application (a new application, as in each test, gets its own). */
    public static synchronized SPUtil getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) instance = new SPUtil(app);
        return instance;
    }

    public int getDialNumber() {
        return sp.getInt("dial_number", 0);
    }

    public void setDialNumber(int number) {
        sp.edit().putInt("dial_number", number).apply();
    }

    public boolean getBleConnectStatus() {
        return sp.getBoolean("ble_connect_status", false);
    }

    public void setBleConnectStatus(boolean connected) {
        sp.edit().putBoolean("ble_connect_status", connected).apply();
    }

    public int getMaxCommunicattionLength() {
        return sp.getInt("max_communication_length", 20);
    }

    public void setMaxCommunicattionLength(int length) {
        sp.edit().putInt("max_communication_length", length).apply();
    }

    public int getResolutionWidth() {
        return sp.getInt("resolution_width", 240);
    }

    public int getResolutionHeight() {
        return sp.getInt("resolution_height", 240);
    }

    public void setResolution(int width, int height) {
        sp.edit().putInt("resolution_width", width).putInt("resolution_height", height).apply();
    }

    /** Function bits of the connected watch: {@code second} false for the first list, true for the second. */
    public int getFunctionList(boolean second) {
        return sp.getInt(second ? "function_list_second" : "function_list", 0);
    }

    public void setFunctionList(int first, int second) {
        sp.edit().putInt("function_list", first).putInt("function_list_second", second).apply();
    }
}
