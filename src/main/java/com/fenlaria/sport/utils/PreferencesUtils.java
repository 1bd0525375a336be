/*
 * Caches three strings (the new menu, the app base info and the device list) in one private
 * preferences file, each under its own key. Each save replaces the earlier value, and each getter
 * returns an empty string when nothing is stored.
 */
package com.fenlaria.sport.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {
    private static final String APP_SHARD = "menu_cache_share_prefs";
    private static final String NEW_MENU_CACHE_KEY = "new_menu_cache_key";
    private static final String APP_BASE_INFO_CACHE_KEY = "app_base_info_cache_key";
    private static final String DEVICE_LIST_KEY = "device_list_key";

    /**
     * Every call opens the same file by name, so all methods see the same contents.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(APP_SHARD, Context.MODE_PRIVATE);
    }


    public static String getNewMenu(Context c) {
        SharedPreferences sharedPreferences = getSharedPreferences(c);
        return sharedPreferences.getString(NEW_MENU_CACHE_KEY, "");
    }

    public static void saveNewMenu(Context c, String data) {
        SharedPreferences sharedPreferences = getSharedPreferences(c);
        // commit writes synchronously on the calling thread; passing null removes the key, so
        // getNewMenu then returns "".
        sharedPreferences.edit().putString(NEW_MENU_CACHE_KEY,data).commit();
    }
    public static void saveAppBaseInfo(Context c, String data) {
        SharedPreferences sharedPreferences = getSharedPreferences(c);
        sharedPreferences.edit().putString(APP_BASE_INFO_CACHE_KEY,data).commit();
    }
    public static void saveDeviceList(Context c, String data) {
        SharedPreferences sharedPreferences = getSharedPreferences(c);
        sharedPreferences.edit().putString(DEVICE_LIST_KEY,data).commit();
    }


    public static String getDeviceList(Context c) {
        SharedPreferences sharedPreferences = getSharedPreferences(c);
        return sharedPreferences.getString(DEVICE_LIST_KEY, "");
    }
    public static String getAppBaseInfo(Context c) {
        SharedPreferences sharedPreferences = getSharedPreferences(c);
        return sharedPreferences.getString(APP_BASE_INFO_CACHE_KEY, "");
    }
}
