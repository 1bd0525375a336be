/*
 * Menu node that adds a child list, a local enable flag and a cached, parsed params object to
 * MenuConfig. It is built either from JSON via Gson or from a server menu tree via from. Callers
 * walk the tree with hasChildren and hasVisibleChildren, prune it with remove, and order siblings
 * with compareTo on getIntSort. getParamsObj parses params into paramObj only while paramObj is
 * null, and optField, optParamString and getCate all read through it, so a params value changed
 * after the first parse is not re-read.
 */
package com.fenlaria.menu.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class MenuBean extends MenuConfig implements  Comparable<MenuBean>, Cloneable {

    private static final String TAG ="MenuBean";

    /**
     * Shared Gson used by fromJson, isTheSame and params parsing; being static, Gson never
     * serializes it.
     */
    private static final transient Gson G = new Gson();

    private List<MenuBean> childrenMenu;

    private String childDepth;

    /**
     * params 解析结果的缓存
     */
    private MenuConfig.Param paramObj;

    /**
     * Starts true, changes only through setEnable, and takes part in hasVisibleChildren, equals,
     * hashCode and the JSON compared by isTheSame.
     */
    private boolean local_enable = true;

    public void setEnable(boolean enable) {
        this.local_enable = enable;
    }

    public List<MenuBean> getChildrenMenu() {
        return childrenMenu;
    }

    public void setChildrenMenu(List<MenuBean> childrenMenu) {
        this.childrenMenu = childrenMenu;
    }

    public boolean isEnable() {
        return local_enable;
    }

    /**
     * Returns true when there are no children at all; otherwise true only if at least one direct
     * child is enabled, and deeper levels are not checked.
     */
    public boolean hasVisibleChildren() {
        List<MenuBean> childrenMenu = this.getChildrenMenu();
        if (childrenMenu == null || childrenMenu.size() == 0) {
            return true;
        }

        for (MenuBean menuBean : childrenMenu) {
            if (menuBean.isEnable()) {
                return true;
            }
        }

        return false;
    }


    public boolean hasChildren() {
        return this.getChildrenMenu() != null && this.getChildrenMenu().size()> 0;
    }

    /**
     * Sorts ascending by getIntSort, e.g. 3 against 5 gives -2, so the 3 comes first.
     */
    @Override
    public int compareTo(MenuBean o) {
        return this.getIntSort() - o.getIntSort();
    }

    /**
     * On CloneNotSupportedException the stack trace is printed and null is returned instead of a
     * copy.
     */
    @Override
    public Object clone() {
        MenuBean obj = null;
        try {
            obj = (MenuBean)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * Extends MenuConfig's equality with enable flag, depth and children; the child lists are
     * compared element by element with List.equals, so whole subtrees must match, while paramObj
     * is ignored.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        MenuBean bean = (MenuBean) o;
        return local_enable == bean.local_enable &&
                Objects.equals(childDepth, bean.childDepth) &&
                Objects.equals(childrenMenu, bean.childrenMenu);
    }

    /**
     * Compares the Gson JSON of both beans, which covers every non-static, non-transient field, so
     * the cached paramObj and local_enable must also match for this to return true.
     */
    public boolean isTheSame(MenuBean e) {
        if (e== null || getClass() != e.getClass()) {
            return false;
        } else {
            return TextUtils.equals(G.toJson(this), G.toJson(e));
        }
    }

    /**
     * Hashes the same fields equals compares, so equal beans get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), childrenMenu, childDepth, local_enable);
    }

    /**
     * 递归移除 menuCode 等于 configId 的子菜单
     */
    public void remove(String configId) {
        if (this.getChildrenMenu() == null || this.getChildrenMenu().size() == 0) {
            return;
        }

        // Removal goes through the iterator so the list can shrink mid-loop; every match at every
        // depth is removed, and the removed child is still searched, which only alters that
        // detached subtree.
        Iterator<MenuBean> iterator = this.getChildrenMenu().iterator();
        while(iterator.hasNext()) {
            MenuBean e = iterator.next();
            // remove逻辑
            if (TextUtils.equals(e.getMenuCode(), configId)) {
                iterator.remove();
            }

            // 递归删除
            e.remove(configId);
        }
    }

    /**
     * Gson fills childrenMenu recursively from nested JSON; a JSON without local_enable keeps the
     * field initializer's true.
     */
    public static MenuBean fromJson(String json) {
        return G.fromJson(json, MenuBean.class);
    }

    /**
     * 服务器菜单项（含子菜单）转为 MenuBean：服务器菜单以 menuCode 作组件编码
     */
    public static MenuBean from(MenuNewBean.WYMenu menu) {
        // Copies only code, name, icon, url and show order, using menuCode for both menuCode and
        // componentCode.
        MenuBean bean = new MenuBean();
        bean.setMenuCode(menu.getMenuCode());
        bean.setComponentCode(menu.getMenuCode());
        bean.setTitle(menu.getName());
        bean.setIcon(menu.getIcon());
        bean.setLink(menu.getUrl());
        bean.setSort(menu.getShowOrder());
        // A null server child list leaves childrenMenu null rather than empty; hasChildren and
        // remove treat both the same.
        if (menu.getChildList() != null) {
            bean.childrenMenu = new ArrayList<>();
            for (MenuNewBean.WYMenu child : menu.getChildList()) {
                bean.childrenMenu.add(from(child));
            }
        }
        return bean;
    }

    /**
     * 最低版本
     */
    public int getIntMinVersion() {
      // Ignores the bean's own data and always returns parseVersion("2.0"), which is 2 * 10000 + 0
      // = 20000.
      return parseVersion("2.0");
    }


    public int getIntMaxVersion() {
      // Returns -1 when the max version is empty, "-1" or unparseable.
      return parseVersion(this.getMaxVersion());
    }

    /**
     * @param versionCode
     * @return major * 10000 + minor, e.g. "3.14" gives 30014; -1 if the version cannot be parsed
     */
    public static int parseVersion(String versionCode) {
        // Only the first two dot parts count: "3.14.2" gives 30014, "3" gives -1, "3.x" gives -1;
        // a minor part of 10000 or more overlaps the next major value.
        if (TextUtils.isEmpty(versionCode) || "-1".equals(versionCode)) {
            return -1;
        }

        String[] array = versionCode.split("\\.");
        if (array.length < 2) {
            return  -1;
        }

        try {
            return Integer.parseInt(array[0]) * 10000 + Integer.parseInt(array[1]);
        } catch (NumberFormatException ex) {
            return -1;
        }
    }


    /**
     * 对于params，缓存解析结果以减少频繁的反序列化操作
     */
    public MenuConfig.Param getParamsObj() {
        // An empty params string returns null on every call and nothing is cached.
        if (TextUtils.isEmpty(this.getParams())) {
            return null;
        }

        if (this.paramObj == null) {
            // Parsed once; if Gson throws on malformed params, paramObj stays null and the next
            // call parses again.
            this.paramObj = G.fromJson(this.getParams(), MenuConfig.Param.class);
        }

        return this.paramObj;
    }

    /**
     * Null when there are no params; otherwise whatever Param.getConfField returns for the key.
     */
    public MenuConfig.Field optField(String key) {
        return this.getParamsObj() == null ? null : this.getParamsObj().getConfField(key);
    }

    /**
     * Returns def when params, the field, or the field's value is missing; an empty value such as
     * "" also yields def.
     */
    public String optParamString(String key,String def) {
        Param param = this.getParamsObj();
        if (param == null) {
            return def;
        }

        MenuConfig.Field field = param.getConfField(key);
        if (field == null) {
            return def;
        }

        if (TextUtils.isEmpty(field.value)) {
            return def;
        }

        return field.value;
    }

    /**
     * 获取params中cntConf的分类，取不到时返回默认值
     */
    public String getCate(String cateSetDefError) {
        MenuConfig.Param param = this.getParamsObj();
        if (param == null) {
            return cateSetDefError;
        }

        MenuConfig.CntConf cntConf = param.cntConf;
        if (cntConf == null) {
            return cateSetDefError;
        }

        // An empty category string counts as missing and yields the default.
        if (TextUtils.isEmpty(cntConf.getCate()) ) {
            return cateSetDefError;
        }

        return cntConf.getCate();

    }

    @Override
    public String toString() {
        return "MenuBean{" +
                "childrenMenu=" + childrenMenu +
                ", childDepth='" + childDepth + '\'' +
                ", local_enable=" + local_enable +
                "} " + super.toString();
    }
}
