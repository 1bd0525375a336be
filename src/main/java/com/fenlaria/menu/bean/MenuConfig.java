/*
 * Bean for one menu entry loaded as JSON. params is kept as a raw JSON string that Param, Field
 * and CntConf describe once it is parsed. Equality and hashing cover all nine fields, while
 * toString shows four of them. getIntSort turns the string sort into an int, falling back to 0.
 */
package com.fenlaria.menu.bean;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

/**
 * 菜单配置项（服务器或 assets 中 wyiot/menu 下的 json）
 */
public class MenuConfig implements Serializable {

    private String menuCode;
    private String moduleCode;
    private String title;
    private String icon;
    private String link;
    /**
     * json 字符串，见 {@link Param}
     */
    private String params;
    private String componentCode;
    private String sort;
    private String maxVersion;

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    /**
     * moduleCode has a setter but no getter, yet it still takes part in equals and hashCode.
     */
    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getParams() {
        return params;
    }

    public String getComponentCode() {
        return componentCode;
    }

    public void setComponentCode(String componentCode) {
        this.componentCode = componentCode;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * sort 的数值，不是数字时为 0
     */
    public int getIntSort() {
        try {
            // Integer.parseInt also throws NumberFormatException on null, so a missing sort gives
            // 0 as well. For example, "12" gives 12, but " 12" with a space gives 0.
            return Integer.parseInt(sort);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getMaxVersion() {
        return maxVersion;
    }

    /**
     * Compares all nine fields, moduleCode included, so two configs that differ only in moduleCode
     * are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MenuConfig that = (MenuConfig) o;
        return Objects.equals(menuCode, that.menuCode) &&
                Objects.equals(moduleCode, that.moduleCode) &&
                Objects.equals(title, that.title) &&
                Objects.equals(icon, that.icon) &&
                Objects.equals(link, that.link) &&
                Objects.equals(params, that.params) &&
                Objects.equals(componentCode, that.componentCode) &&
                Objects.equals(sort, that.sort) &&
                Objects.equals(maxVersion, that.maxVersion);
    }

    /**
     * Hashes the same nine fields that equals compares, so equal configs get equal hashes, as a
     * HashMap key or a HashSet member needs.
     */
    @Override
    public int hashCode() {
        return Objects.hash(menuCode, moduleCode, title, icon, link, params, componentCode, sort, maxVersion);
    }

    /**
     * Shows only menuCode, componentCode, title and sort, so configs that differ in other fields
     * can print the same text.
     */
    @Override
    public String toString() {
        return "MenuConfig{menuCode='" + menuCode + "', componentCode='" + componentCode +
                "', title='" + title + "', sort='" + sort + "'}";
    }

    /**
     * params 解析结果：{"cntConf":{"cate":"..."},"confField":{"key":{"value":"..."}}}
     */
    public static class Param implements Serializable {
        public CntConf cntConf;
        /**
         * Private, so entries can be looked up only through getConfField.
         */
        private Map<String, Field> confField;

        /**
         * Returns null both when confField is absent and when the key is not in it; a null result
         * does not tell these two cases apart.
         */
        public Field getConfField(String key) {
            return confField == null ? null : confField.get(key);
        }
    }

    /**
     * One entry of confField; its value is public and is null unless filled in.
     */
    public static class Field implements Serializable {
        public String value;
    }

    /**
     * Holds cate, which can be read through getCate but has no setter.
     */
    public static class CntConf implements Serializable {
        private String cate;

        public String getCate() {
            return cate;
        }
    }
}
