/*
 * Holds a menu tree. menuList contains WYMenu nodes, and each node has its own childList of
 * WYMenu, so the tree can nest to any depth. Every field here has a getter only.
 */
package com.fenlaria.menu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 新菜单（queryMenuInfo 或 assets 中 wyiot/menu/new_menu.json）：一个应用的菜单树
 */
public class MenuNewBean {

    private List<WYMenu> menuList;

    public List<WYMenu> getMenuList() {
        return menuList;
    }

    public static class WYMenu implements Serializable {
        private String menuCode;
        private String name;
        private String icon;
        /**
         * native://iot... 为原生页面，其余为网页
         */
        private String url;
        /**
         * showOrder is a string; nothing here converts it or sorts by it.
         */
        private String showOrder;
        /**
         * Null unless filled from outside, so code walking the tree needs a null check before
         * descending.
         */
        private List<WYMenu> childList;

        public String getMenuCode() {
            return menuCode;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }

        public String getShowOrder() {
            return showOrder;
        }

        public List<WYMenu> getChildList() {
            return childList;
        }
    }
}
