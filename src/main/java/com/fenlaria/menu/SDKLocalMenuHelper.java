/*
 * Supplies the SDK's built-in menus by code, checking an in-memory map, then a copy persisted
 * under "code_sdk" in MenuManager's preferences file, then one of five bundled assets. MenuManager
 * calls get when the remote menu has no match and writes the processed tree back through
 * putCacheMenu, so later reads prefer that stored copy over the asset.
 */
package com.fenlaria.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenlaria.iot.sdk.impl.IOTContext;
import com.fenlaria.menu.bean.MenuBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SDKLocalMenuHelper {
    private static volatile SDKLocalMenuHelper mInstance;
    private final Map<String, MenuBean> MENU_MAP = new HashMap<>();
    public final static String MENU_CODE_WATCH = "C_WATCH_V1";
    public final static String MENU_CODE_HOME = "C_TAB_HOME_V1";
    public final static String MENU_CODE_SCALE = "C_TAB_SCALES_V1";
    public final static String HEALTH_GOALS = "M_CONF_HEALTH_GOAL_V1";
    public final static String SEVEN_DAYS_OF_HISTORY = "M_CONF_WEEKLY_DATA_V1";
    /**
     * Shared with MenuManager, whose clearUp empties this file too.
     */
    private SharedPreferences sp = IOTContext.get().getSharedPreferences(MenuManager.SP_NAME, Context.MODE_PRIVATE);

    private SDKLocalMenuHelper() {
    }

    public static SDKLocalMenuHelper getInstance() {
        if (mInstance == null) {
            synchronized (SDKLocalMenuHelper.class) {
                if (mInstance == null) {
                    mInstance = new SDKLocalMenuHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Once a menu is loaded from an asset it stays in this map under its bare code, so later
     * putCacheMenu calls do not change what get returns for that code in this process.
     */
    public MenuBean get(String menuCode) {
        MenuBean menu = MENU_MAP.get(menuCode);
        if (menu != null) return menu;

        menu = getCacheMenu(menuCode);
        // A stored copy is parsed afresh on each call and not kept in the map.
        if (menu != null) return menu;

        // A null code throws NullPointerException here; an unknown code yields null.
        switch (menuCode) {
            case MENU_CODE_WATCH:
                menu = getSDKMenu("wyiot/menu/sdk/watch_menu.json");
                break;

            case MENU_CODE_HOME:
                menu = getSDKMenu("wyiot/menu/sdk/home_menu.json");
                break;
            case MENU_CODE_SCALE:
                menu = getSDKMenu("wyiot/menu/sdk/scale_menu.json");
                break;

            case HEALTH_GOALS:
                menu = getSDKMenu("wyiot/menu/sdk/health_goals.json");
                break;
            case SEVEN_DAYS_OF_HISTORY:
                menu = getSDKMenu("wyiot/menu/sdk/seven_days_of_history.json");
                break;
            default:
                break;
        }
        // A null result is stored too, but the non-null check above makes the next call search
        // again.
        MENU_MAP.put(menuCode, menu);
        return menu;
    }

    /**
     * Returns null when the asset cannot be opened or read.
     */
    private MenuBean getSDKMenu(String path) {
        try (InputStream is = IOTContext.get().getAssets().open(path);
             InputStreamReader inputStreamReader = new InputStreamReader(is, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(inputStreamReader, MenuBean.class);
        } catch (IOException e) {
            e.printStackTrace();

        }
        return null;
    }


    /**
     * The map entry is keyed with the "_sdk" suffix while get looks up the code as given; the
     * stored JSON is what getCacheMenu reads.
     */
    public void putCacheMenu(String menuCode, MenuBean menu) {
        String key = menuCode + "_sdk";
        MENU_MAP.put(key, menu);
        sp.edit().putString(key, new Gson().toJson(menu)).apply();

    }

    public MenuBean getCacheMenu(String menuCode) {
        String key = menuCode + "_sdk";
        String json = sp.getString(key, null);
        if (TextUtils.isEmpty(json)) return null;
        return new Gson().fromJson(json, MenuBean.class);
    }

}
