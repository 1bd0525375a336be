/*
 * Keeps per-menu-code overrides of sort order and enabled state, loading each from the "menu_sort"
 * preferences the first time its code is looked up and holding it in memory afterwards. applySort
 * walks a MenuBean tree, writes the overrides onto every node below the root and sorts each child
 * list. Setters change only the in-memory entries until save writes all of them back. MenuManager
 * drives it: setters first, then applySort during queries or applyConfig, then save.
 */
package com.fenlaria.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.fenlaria.menu.bean.MenuBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 菜单排序管理类，负责保存、应用和管理菜单的排序与可用状态。
 * <p>
 * 使用 SharedPreferences 永久保存每个菜单项的自定义排序值和可用状态。
 */
public class MenuSortManager {
    // SharedPreferences 文件名
    private static final String SP_NAME = "menu_sort";
    // 日志标签
    private static final String TAG = "MenuSortManager";
    // 单例
    private static volatile MenuSortManager mInstance;
    // 本地内存缓存：menuCode -> MenuSort 对象
    private final Map<String, MenuSort> map = new HashMap<>();
    // 排序比较器：按菜单排序值升序
    private Comparator<MenuBean> comparator = (o1, o2) -> {
        // An override of 2 against a menu whose own sort is "5" gives 2 - 5 = -3, so the
        // overridden item comes first; a sort string that is not an integer throws
        // NumberFormatException.
        return getSort(o1) - getSort(o2);
    };
    // SharedPreferences 实例，用于持久化
    protected SharedPreferences sharedPreferences;

    private MenuSortManager(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    // 获取单例实例（线程安全）
    static MenuSortManager getInstance(Context context) {
        // Only the first caller's context is used; later calls ignore their argument.
        if (mInstance == null) {
            synchronized (MenuSortManager.class) {
                if (mInstance == null) {
                    mInstance = new MenuSortManager(context);
                }
            }
        }
        return mInstance;
    }

    // 获取 SharedPreferences 编辑器
    private SharedPreferences.Editor getEditor() {
        return sharedPreferences.edit();
    }

    /**
     * Returns -1 when no override exists; like every lookup here, it also adds the code to the
     * map, so save will write it.
     */
    public int getSort(String menuCode) {
        return get(menuCode).getSort();
    }

    public boolean isEnable(String menuCode) {
        return get(menuCode).isEnable();
    }


    /**
     * Unlike isEnable(String), which treats an unset value as true, this falls back to the menu's
     * own flag.
     */
    public boolean isEnable(MenuBean menu) {
        Boolean optional = get(menu.getMenuCode()).enable;
        if (optional != null) return optional;
        //本地未设置时使用菜单自身配置
        return menu.isEnable();
    }

    /**
     * 设置指定菜单的排序。
     */
    public void setSort(String menuCode, int sort) {
        // Changes memory only; nothing is persisted until save.
        MenuSort menu = get(menuCode);
        menu.setSort(sort);
    }

    /**
     * 设置指定菜单是否使能。
     */
    void setEnable(String menuCode, boolean enable) {
        MenuSort menu = get(menuCode);
        menu.setEnable(enable);
    }


    /**
     * Lazily loads an entry, or creates a default one with sort -1 and enable null, and keeps it
     * in the map from then on.
     */
    private MenuSort get(String menuCode) {
        MenuSort sort = map.get(menuCode);
        if (sort == null) {
            sort = getCacheOrNew(menuCode);
            map.put(menuCode, sort);
        }
        return sort;
    }

    /**
     * 从 SharedPreferences 获取缓存菜单排序数据，if not exists create one.
     */
    private MenuSort getCacheOrNew(String menuCode) {
        // Entries are stored under the bare menu code as key.
        String json = sharedPreferences.getString(menuCode, null);
        Log.d(TAG, "getCacheOrNew: " + json);
        if (TextUtils.isEmpty(json)) {
            return new MenuSort(menuCode);
        }
        MenuSort sort = new Gson().fromJson(json, MenuSort.class);
        Log.d(TAG, "getCacheOrNew: " + sort.toString());
        return sort;
    }

    /**
     * 将当前内存中的排序数据永久保存到 SharedPreferences
     */
    public void save() {
        // Each entry gets its own editor and asynchronous apply; entries are never removed from
        // the map, so every code ever looked up is written.
        Gson gson = new Gson();
        Log.e(TAG, "save: " + gson.toJson(map));
        for (MenuSort menu : map.values()) {
            getEditor().putString(menu.menuCode, gson.toJson(menu)).apply();
        }
    }

    /**
     * A node with no child list is left as is; sortOut(List) expects a non-null list.
     */
    public void sortOut(MenuBean menuBean) {
        List<MenuBean> childrenMenu = menuBean.getChildrenMenu();
        if (childrenMenu == null) {
            return;
        }
        Collections.sort(childrenMenu, comparator);
    }

    public void sortOut(List<MenuBean> list) {
        Collections.sort(list, comparator);
    }

    /**
     * 获取菜单的排序依据：优先使用本地排序，其次使用菜单自身的排序值
     */
    private int getSort(MenuBean menuBean) {
        // -1 means unset, so the menu's own sort string is used.
        int customerSort = getSort(menuBean.getMenuCode());
        return customerSort == -1 ? Integer.parseInt(menuBean.getSort()) : customerSort;
    }


    /**
     * Only descendants of the given node are changed; the node's own sort and enable are left
     * alone. Children are recursed into before their level is sorted, so lists are sorted
     * bottom-up.
     */
    void applySort(MenuBean menuConfigPlusVo) {
        if (menuConfigPlusVo == null) return;
        Log.e(TAG, "applySort: " + menuConfigPlusVo.getMenuCode());
        List<MenuBean> childrenMenu = menuConfigPlusVo.getChildrenMenu();
        if (childrenMenu == null || childrenMenu.size() == 0) return;
        for (MenuBean sub : childrenMenu) {
            MenuSort menuSort = get(sub.getMenuCode());
            Log.d(TAG, "applySort: " + menuSort);
            // Keeps the menu's own sort when the override is unset.
            if (menuSort.sort != -1) {
                sub.setSort(String.valueOf(menuSort.sort));
            }

            //未设置时默认可用
            sub.setEnable(menuSort.isEnable());
            //本地设置了可用状态时使用该值
            if (menuSort.getEnable() != null) {
                sub.setEnable(menuSort.getEnable());
            }

            if (sub.getChildrenMenu() != null && sub.getChildrenMenu().size() > 0) {
                applySort(sub);
            }
        }
        // Collections.sort is stable, so equal sort values keep their previous relative order.
        sortOut(childrenMenu);
    }

    /**
     * 菜单排序项实体类，用于保存排序和可用性的持久化数据
     */
    public static class MenuSort {

        public MenuSort(String menuCode) {
            this.menuCode = menuCode;

        }

        public MenuSort(String menuCode, int order) {
            this.menuCode = menuCode;
            this.sort = order;
        }

        public MenuSort(String menuCode, int order, boolean isEnable) {
            this.menuCode = menuCode;
            this.sort = order;
            this.enable = isEnable;
        }

        // 菜单唯一标识
        private String menuCode;
        private int sort = -1;  // 默认 -1 表示未设置
        // 为 null 时视为可用
        private Boolean enable;

        public String getMenuCode() {
            return menuCode;
        }

        public void setMenuCode(String menuCode) {
            this.menuCode = menuCode;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public boolean isEnable() {
            return enable == null || enable;
        }

        public Boolean getEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        @Override
        public String toString() {
            return "MenuSort{" +
                    "menuCode='" + menuCode + '\'' +
                    ", sort=" + sort +
                    ", enable=" + enable +
                    '}';
        }
    }
}
