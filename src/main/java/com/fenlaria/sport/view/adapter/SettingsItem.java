/*
 * Holds what one settings row shows and which setting it stands for: an id from the listed
 * constants, text fields, an icon, display flags and a checked state. Values are set through
 * chained methods that return the item itself, so a row can be built in one expression. The shown
 * methods can only turn the display flags on, never back off. SettingItemBinder reads the title,
 * subtitle and flags to lay out the row.
 */
package com.fenlaria.sport.view.adapter;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 设置项实体
 */

public class SettingsItem {

    /**
     * Restricts the annotated id parameters and getId to the listed constants for lint checks
     * only; with SOURCE retention the annotation is dropped at compile time, so any int still
     * compiles and runs.
     */
    @IntDef({SETTINGS_REMINDER_CALL, SETTINGS_REMINDER_MSG, SETTINGS_REMINDER_ALARM,
            SETTINGS_REMINDER_SITTING, SETTINGS_REMINDER_DRINK, SETTINGS_UPGRADE,
            SETTINGS_RESTORE_DEV, SETTINGS_RAISE_AWAKE, SETTINGS_TAKE_PHOTO, SETTINGS_FIND_DEVICE})
    @Retention(RetentionPolicy.SOURCE)
    @interface ID {}

    /**
     * Each constant has a distinct value, so items can be told apart by id alone.
     */
    public static final int SETTINGS_REMINDER_CALL = 1000;
    public static final int SETTINGS_REMINDER_MSG = 1001;
    public static final int SETTINGS_REMINDER_ALARM = 1002;
    public static final int SETTINGS_REMINDER_SITTING = 1003;
    public static final int SETTINGS_REMINDER_DRINK = 1004;

    //设备升级
    public static final int SETTINGS_UPGRADE = 2000;

    //恢复出厂设置
    public static final int SETTINGS_RESTORE_DEV = 2001;

    //抬腕亮屏
    public static final int SETTINGS_RAISE_AWAKE = 1111;

    //心率监测间隔
    public static final int SETTINGS_HEART_RATE = 1112;

    //相机拍照
    public static final int SETTINGS_TAKE_PHOTO = 1113;

    //查找设备
    public static final int SETTINGS_FIND_DEVICE = 1114;

    //勿扰模式
    public static final int SETTINGS_DO_NOT_DISTURB = 1110;

    /**
     * Stays 0 when the item is built with the no-argument constructor.
     */
    private int id;
    private String title;
    private String subtitle;
    private String link;
    private String menuCode;
    @DrawableRes
    private int iconRes;
    /**
     * All four flags start false; showDot, showSubtitle and showSwitch set the first three to
     * true, and setChecked takes either value.
     */
    private boolean showDot = false;
    private boolean showSubtitle = false;
    private boolean showSwitch = false;
    private boolean checked = false;

    public SettingsItem() {
    }

    public SettingsItem(@ID int id) {
        this.id = id;
    }

    public @ID
    int getId() {
        return id;
    }

    public SettingsItem setId(@ID int id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public SettingsItem title(String title) {
        this.title = title;
        return this;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public SettingsItem menuCode(String menuCode) {
        this.menuCode = menuCode;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public SettingsItem subtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public String getLink() {
        return link;
    }

    public SettingsItem link(String link) {
        this.link = link;
        return this;
    }

    public int getIconRes() {
        return iconRes;
    }

    public SettingsItem setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public boolean isShowDot() {
        return showDot;
    }

    public SettingsItem showDot() {
        this.showDot = true;
        return this;
    }

    public boolean isShowSubtitle() {
        return showSubtitle;
    }

    public boolean isShowSwitch() {
        return showSwitch;
    }

    public SettingsItem showSwitch() {
        this.showSwitch = true;
        return this;
    }

    public SettingsItem showSubtitle() {
        this.showSubtitle = true;
        return this;
    }

    public boolean getChecked() {
        return checked;
    }

    public SettingsItem setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    @Override
    public String toString() {
        // The checked flag, link and menuCode are left out of the string.
        return "SettingsItem{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", iconRes=" + iconRes +
                ", showDot=" + showDot +
                ", showSubtitle=" + showSubtitle +
                ", showSwitch=" + showSwitch +
                '}';
    }
}
