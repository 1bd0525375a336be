/*
 * Holds the text of a settings section heading, fixed at construction and read by
 * SettingItemTitleBinder.
 */
package com.fenlaria.sport.view.adapter;

/**
 * 设置项标题
 */

public class SettingsItemTitle {

    private String title;

    public SettingsItemTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
