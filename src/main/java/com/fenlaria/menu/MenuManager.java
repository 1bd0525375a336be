/*
 * Resolves a menu tree for a code, from the server list when the remote flag is set or else from
 * SDKLocalMenuHelper. It applies MenuSortManager's sort and enable overrides to that tree and
 * emits it on the main thread. Each resolved tree is cached in memory and in the "menu_cache"
 * preferences under "code_version". Changing a menu takes calls in order: setSort or setEnable
 * change the overrides in memory, markChanged records the code, and applyConfig reapplies
 * overrides to every version of it cached in memory, calls the listeners registered under each
 * cache key, then saves the overrides.
 */
package com.fenlaria.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.fenlaria.iot.sdk.impl.IOTContext;
import com.fenlaria.menu.bean.MenuBean;
import com.fenlaria.menu.bean.MenuNewBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuManager {

    /**
     * The same file also holds SDKLocalMenuHelper's "_sdk" entries, so clearUp removes those as
     * well.
     */
    protected static final String SP_NAME = "menu_cache";
    private static final String TAG = "MenuHolder";
    private static volatile MenuManager mInstance;
    private final Map<String, MenuBean> MENU_MAP = new HashMap<>();
    /**
     * Holds bare codes without the version suffix; applyConfig matches them against MENU_MAP keys.
     */
    private final List<String> changeList = new ArrayList<>();
    private final Map<String, List<OnChangeListener>> listeners = new HashMap<>();
    /**
     * Package-private so CommonMenuHelper can replace it when it reads or saves the server menu.
     */
    List<MenuNewBean> menuNewBeans = null;
    /**
     * Static, so setRemote affects every later query from any caller.
     */
    private static boolean isRemote = false;
    private final SharedPreferences sp = IOTContext.get().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

    private MenuManager(
    ) {
    }


    public static MenuManager getInstance() {
        if (mInstance == null) {
            synchronized (MenuManager.class) {
                if (mInstance == null) {
                    mInstance = new MenuManager();
                }
            }
        }
        return mInstance;
    }

    private void putCache(String menuCode, int version, MenuBean menu) {
        String key = menuCode + "_" + version;
        MENU_MAP.put(key, menu);
        sp.edit().putString(key, new Gson().toJson(menu)).apply();

    }

    /**
     * Memory is checked first; a copy read from preferences is returned without being put back
     * into MENU_MAP.
     */
    private MenuBean getCache(String menuCode, int version) {
        String key = menuCode + "_" + version;
        MenuBean menu = MENU_MAP.get(key);
        if (menu != null) return menu;
        String json = sp.getString(key, null);
        if (TextUtils.isEmpty(json)) return null;
        return new Gson().fromJson(json, MenuBean.class);
    }

    private void notifyChanged(String menuCode, MenuBean menu) {
        Log.d(TAG, "notifyChanged: " + menuCode);
        // Only listeners registered under exactly this string are called; applyConfig passes full
        // cache keys such as "A_3", the key ModuleFragment registers its listener under.
        List<OnChangeListener> listeners = this.listeners.get(menuCode);
        if (listeners == null) return;
        for (OnChangeListener l : listeners) {
            l.onSortChanged(menu);
        }
    }

    /**
     * 远程菜单中有该编码时使用远程菜单，否则使用SDK本地菜单配置
     */
    public Observable<MenuBean> queryByCodeAndDepth(String menuCode, int version, boolean useCache) {
        // With the remote flag set, the server's menu (menuNewBeans) is looked up first, then the
        // SDK local menu; the version (the depth callers pass) keys the cache that applyConfig
        // walks. Sort and enable overrides are applied to that tree in place before it is
        // emitted. If no menu exists, the stream completes with no items.
        return Observable.<MenuBean>create(emitter -> {
            MenuNewBean.WYMenu newMenu = isRemote ? getNewMenu(menuCode) : null;
            MenuBean sdkMenuBean = newMenu != null ? MenuBean.from(newMenu) : SDKLocalMenuHelper.getInstance().get(menuCode);
            if (sdkMenuBean != null) {
                // The tree may be the very object SDKLocalMenuHelper keeps in its map, so the
                // overrides written here stay on that copy too.
                getSortManager().applySort(sdkMenuBean);
                // Cached under the version whether or not useCache is set; useCache only controls
                // the SDK-level copy stored under "code_sdk", which SDKLocalMenuHelper.get prefers
                // over the bundled asset when the menu is not already in its memory.
                putCache(menuCode, version, sdkMenuBean);
                if (useCache) {
                    SDKLocalMenuHelper.getInstance().putCacheMenu(menuCode, sdkMenuBean);
                }
                emitter.onNext(sdkMenuBean);
            }
            emitter.onComplete();
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 远程菜单（CommonMenuHelper 最近读取或保存的服务器菜单）中编码为 menuCode 的菜单，没有时为 null
     */
    public MenuNewBean.WYMenu getNewMenu(String menuCode) {
        if (menuNewBeans == null) return null;
        // Each bean's list is searched in turn and the first match wins.
        for (MenuNewBean bean : menuNewBeans) {
            MenuNewBean.WYMenu menu = find(bean.getMenuList(), menuCode);
            if (menu != null) return menu;
        }
        return null;
    }

    /**
     * Pre-order search: a node is compared before its children, and a null child list ends that
     * branch.
     */
    private static MenuNewBean.WYMenu find(List<MenuNewBean.WYMenu> menus, String menuCode) {
        if (menus == null) return null;
        for (MenuNewBean.WYMenu menu : menus) {
            if (TextUtils.equals(menu.getMenuCode(), menuCode)) return menu;
            MenuNewBean.WYMenu child = find(menu.getChildList(), menuCode);
            if (child != null) return child;
        }
        return null;
    }

    /**
     * Wraps the three-argument query with useCache set, forwarding an item only when it is the
     * first or differs from the previous one by isTheSame.
     */
    public Observable<MenuBean> queryByCodeAndDepth(String menuCode, int version) {
        return Observable.create(emitter -> {
            Observer<MenuBean> observer = new Observer<MenuBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                private MenuBean menuConfigPlusVo;

                @Override
                public synchronized void onNext(MenuBean menuConfigPlusVo) {
                    Log.d(TAG, "onNext: " + menuConfigPlusVo);
                    if (this.menuConfigPlusVo == null || !this.menuConfigPlusVo.isTheSame(menuConfigPlusVo)) {
                        emitter.onNext(menuConfigPlusVo);
                    }
                    // Kept even when not forwarded, so the next item is compared with the latest
                    // one.
                    this.menuConfigPlusVo = menuConfigPlusVo;

                }

                @Override
                public void onError(Throwable e) {
                    // Errors are logged and passed on to the outer emitter.
                    Log.e(TAG, "onError: ", e);
                    emitter.onError(e);
                }

                @Override
                public void onComplete() {
                    emitter.onComplete();
                }
            };
            queryByCodeAndDepth(menuCode, version, true)
                    .subscribe(observer);

        });
    }

    public void applyConfig() {
        // Matching is by the code before the version suffix, so a marked code "A" covers "A_3"
        // only. After notifying, overrides are persisted and the marks cleared.
        if (changeList.size() == 0) return;
        for (String code : changeList) {
            for (String key : MENU_MAP.keySet()) {
                // For key "A_B_3", lastIndexOf('_') is 3, so the prefix "A_B" is compared; every
                // key comes from putCache and so contains an underscore.
                if (code.equals(key.substring(0, key.lastIndexOf('_')))) {
                    MenuBean menu = MENU_MAP.get(key);
                    // Overrides are written into the cached tree itself, so listeners receive that
                    // same object.
                    getSortManager().applySort(MENU_MAP.get(key));
                    notifyChanged(key, menu);
                }
            }
        }
        getSortManager().save();
        changeList.clear();
    }

    private MenuSortManager getSortManager() {
        return MenuSortManager.getInstance(IOTContext.get());
    }

    /**
     * Duplicate codes are ignored, so each code is processed once per applyConfig.
     */
    public void markChanged(String menuCode) {
        if (!changeList.contains(menuCode)) {
            changeList.add(menuCode);
        }
    }

    /**
     * Only the in-memory override changes; trees see it at the next query or applyConfig, and it
     * is persisted by applyConfig's save.
     */
    public void setEnable(String menuCode, boolean isEnable) {
        getSortManager().setEnable(menuCode, isEnable);

    }

    public void setSort(String menuCode, int sort) {
        getSortManager().setSort(menuCode, sort);
    }


    /**
     * Creates the list for a key on first use and ignores a listener already registered under that
     * key.
     */
    public synchronized void addChangedListener(String menuCode, OnChangeListener listener) {
        List<OnChangeListener> list = listeners.get(menuCode);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(menuCode, list);
        }
        if (list.contains(listener)) return;
        list.add(listener);
    }

    /**
     * An emptied list stays in the map.
     */
    public synchronized void removeListener(String menuCode, OnChangeListener listener) {
        List<OnChangeListener> list = listeners.get(menuCode);
        if (list == null) return;
        list.remove(listener);
    }

    public interface OnChangeListener {
        /**
         * 顺序发生改变
         */
        void onSortChanged(MenuBean menu);
    }


    /**
     * MenuSortManager's overrides and SDKLocalMenuHelper's memory map are untouched.
     */
    public void clearUp() {
        sp.edit().clear().apply();
        MENU_MAP.clear();
    }

    /**
     * 标记菜单是否从远程获取
     */
    public static void setRemote(boolean remote) {
        isRemote = remote;
    }
}
