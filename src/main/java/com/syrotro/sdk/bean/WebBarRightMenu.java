/*
 * Holds the title-bar right menu as a list of Menus entries, each with icon, text, svg and color
 * strings. The class has only getters, so the values must be filled from outside.
 */
package com.syrotro.sdk.bean;

import java.util.List;

/**
 * 页面通过 setNativeInfo 设置的标题栏右侧菜单：{"menus":[{"icon","text","svg","color"}]}
 */
public class WebBarRightMenu {

    private List<Menus> menus;

    public List<Menus> getMenus() {
        return menus;
    }

    public static class Menus {
        private String icon;
        private String text;
        private String svg;
        private String color;

        public String getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }

        public String getSvg() {
            return svg;
        }

        public String getColor() {
            return color;
        }
    }
}
