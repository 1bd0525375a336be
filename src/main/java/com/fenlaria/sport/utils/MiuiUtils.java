package com.fenlaria.sport.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class MiuiUtils {

    private MiuiUtils() {
    }

    /**
     * Whether the phone runs MIUI, which names its version in the system property
     * ro.miui.ui.version.name.
     */
    public static boolean isMIUI() {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return !TextUtils.isEmpty((String) get.invoke(null, "ro.miui.ui.version.name"));
        } catch (Exception e) {
            return false;
        }
    }
}
