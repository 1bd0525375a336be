/*
 * Static helpers that read and write typed values in one private SharedPreferences file named by
 * SP, which is fetched from the IOTContext context on every call. Each write opens a new editor
 * and commits synchronously, so the value is on disk when the method returns. The sport
 * configuration is stored as Gson JSON under a private key.
 */
package com.fenlaria.sport.persistence.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.fenlaria.iot.sdk.apis.impl.IOTContext;
import com.fenlaria.sport.persistence.bean.SportConfig;

import java.util.Map;

/**
 * 配置工具类
 */

public class SharedPreferencesUtils {

    /**
     * Preference file name shared by every helper here, including subclasses such as IOTSPUtil.
     */
    private static String SP = "wld";
    private final static String TAG = "wld_sp";

    /**
     * Each call creates a new editor, so every put is its own commit and several puts are never
     * batched.
     */
    private static SharedPreferences.Editor getEdit() {
        return IOTContext.get()
                .getSharedPreferences(SP, Context.MODE_PRIVATE)
                .edit();
    }

    /**
     * Returns every key in the file, including keys written by subclasses.
     */
    public static Map<String, ?> getAsMap() {
        return getSharedPreferences().getAll();
    }

    private static SharedPreferences getSharedPreferences() {
        return IOTContext.get()
                .getSharedPreferences(SP, Context.MODE_PRIVATE);
    }

    public static void putString(String k, String v) {
        getEdit().putString(k, v).commit();
    }

    public static void remove(String k) {
        getEdit().remove(k).commit();
    }

    public static String getString(String k, String defaultVal) {
        return getSharedPreferences().getString(k, defaultVal);
    }

    public static void putBoolean(String k, boolean v) {
        getEdit().putBoolean(k, v).commit();
    }

    public static boolean getBoolean(String k, boolean defaultVal) {
        return getSharedPreferences().getBoolean(k, defaultVal);
    }

    public static void putInt(String k, int v) {
        getEdit().putInt(k, v).commit();
    }

    public static void putLong(String k, long v) {
        getEdit().putLong(k, v).commit();
    }

    public static int getInt(String k, int defaultVal) {
        return getSharedPreferences().getInt(k, defaultVal);
    }

    public static long getLong(String k, long defaultVal) {
        return getSharedPreferences().getLong(k, defaultVal);
    }

    private static class Const {
        private static final String SP_SPORTS_DATA_CONFIG = "sp_sports_data_config";
    }

    /**
     * 获取运动配置
     */
    public static SportConfig getSportConfig() {
        String json = SharedPreferencesUtils.getString(Const.SP_SPORTS_DATA_CONFIG, null);
        // Falls back to a new default SportConfig, never null, when no config has been saved.
        return null != json ? new Gson().fromJson(json, SportConfig.class) : new SportConfig();
    }

    /**
     * 设置运动配置
     *
     * @param config 运动配置，包括心率配置与步频配置
     */
    public static void setSportConfig(@NonNull SportConfig config) {
        SharedPreferencesUtils.putString(Const.SP_SPORTS_DATA_CONFIG, new Gson().toJson(config));
    }
}
