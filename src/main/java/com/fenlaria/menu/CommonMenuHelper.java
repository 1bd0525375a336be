/*
 * Loads a bundled menu tree once, in the singleton's constructor, and flattens it into a map so
 * any node can be fetched by its menu code through get. Separately it reads and writes a list of
 * MenuNewBean and an ApplicationBaseInfoBean as JSON in preferences. Reading or saving the list
 * also sets MenuManager's menuNewBeans field, which MenuManager searches when remote menus are
 * enabled. IOTContext must be ready when getInstance is first called, since the asset is opened
 * then.
 */
package com.fenlaria.menu;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlaria.iot.sdk.impl.IOTContext;
import com.fenlaria.menu.bean.ApplicationBaseInfoBean;
import com.fenlaria.menu.bean.MenuBean;
import com.fenlaria.menu.bean.MenuNewBean;
import com.fenlaria.sport.utils.PreferencesUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonMenuHelper {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile CommonMenuHelper mInstance;

    /**
     * Filled only during construction; when two nodes share a code, the one visited later in the
     * depth-first walk replaces the earlier entry.
     */
    private final Map<String, MenuBean> COMMON_MAP = new HashMap<>();

    private CommonMenuHelper() {
        flattenCommonMenu();
    }

    public static CommonMenuHelper getInstance() {
        if (mInstance == null) {
            synchronized (CommonMenuHelper.class) {
                if (mInstance == null) {
                    mInstance = new CommonMenuHelper();
                }
            }
        }
        return mInstance;
    }

    private void flattenCommonMenu() {
        try {
            MenuBean menuBean;
            // The debug flag picks the debug variant of the asset.
            try (InputStream is = IOTContext.get().getAssets().open(IOTContext.isDebug() ? "wyiot/menu/menu_debug.json" : "wyiot/menu/menu.json");
                 InputStreamReader inputStreamReader = new InputStreamReader(is, StandardCharsets.UTF_8)) {
                menuBean = new Gson().fromJson(inputStreamReader, MenuBean.class);
            }
            // Gson gives null for an empty asset, leaving the map empty.
            if (menuBean == null) {
                return;
            }
            COMMON_MAP.put(menuBean.getMenuCode(), menuBean);
            // HashMap accepts a null key, so get(null) also returns the root.
            COMMON_MAP.put(null, menuBean);
            flatten(menuBean);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * A non-empty list stored in preferences wins over the bundled new_menu.json; the list read is
     * also MenuManager's remote menu. Returns null if the asset cannot be read.
     */
    public List<MenuNewBean> readCommonMenu() {
        try {
            List<MenuNewBean> menuConfigVos;
            String cache = PreferencesUtils.getNewMenu(IOTContext.get());
            Type type = new TypeToken<List<MenuNewBean>>() {
            }.getType();
            // Any non-empty stored string is parsed, so a stored empty JSON array also overrides
            // the asset.
            if (!TextUtils.isEmpty(cache)) {
                menuConfigVos = new Gson().fromJson(cache, type);
            } else {
                try (InputStream is = IOTContext.get().getAssets().open("wyiot/menu/new_menu.json");
                     InputStreamReader inputStreamReader = new InputStreamReader(is, StandardCharsets.UTF_8)) {
                    menuConfigVos = new Gson().fromJson(inputStreamReader, type);
                }
            }
            MenuManager.getInstance().menuNewBeans = menuConfigVos;
            return menuConfigVos;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Overwrites the stored list that readCommonMenu prefers over the asset, and MenuManager's
     * remote menu.
     */
    public void saveCommonMenu(List<MenuNewBean> menuConfigVos) {
        String json = new Gson().toJson(menuConfigVos);
        PreferencesUtils.saveNewMenu(IOTContext.get(), json);
        MenuManager.getInstance().menuNewBeans = menuConfigVos;
    }

    public void saveBaseInfo(ApplicationBaseInfoBean infoBean) {
        String json = new Gson().toJson(infoBean);
        PreferencesUtils.saveAppBaseInfo(IOTContext.get(), json);
    }

    public ApplicationBaseInfoBean readAppInfo() {
        String appBaseInfo = PreferencesUtils.getAppBaseInfo(IOTContext.get());
        if (!TextUtils.isEmpty(appBaseInfo)) {
            return new Gson().fromJson(appBaseInfo, ApplicationBaseInfoBean.class);
        }
        return null;
    }

    /**
     * Depth-first: each child is registered before its own children, and recursion stops at nodes
     * with a null or empty child list.
     */
    private void flatten(MenuBean menuBean) {
        for (MenuBean m : menuBean.getChildrenMenu()) {
            COMMON_MAP.put(m.getMenuCode(), m);
            if (m.getChildrenMenu() != null && m.getChildrenMenu().size() > 0) {
                flatten(m);
            }
        }
    }

    public MenuBean get(String menuCode) {
        return COMMON_MAP.get(menuCode);
    }
}
