/*
 * Declares the string keys for the watch's settings entries, one per feature, from taking photos
 * and finding the device to reminders, detection, screen, weather, firmware upgrade and watch
 * faces. Each key's value is its constant name in lower case. The keys are plain static final
 * strings, so code can use them as ordinary constants.
 */
package com.fenlaria.watch.adapter.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention the annotation itself is dropped at compile time, but the string constants
 * inside it can still be read like any other constants.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Prefs {
    // 拍照
    String DEV_SETTINGS_TAKE_PHOTO = "dev_settings_take_photo";
    // 查找设备
    String DEV_SETTINGS_FIND_DEVICE = "dev_settings_find_device";
    // 来电提醒
    String DEV_SETTINGS_INCOME_CALL = "dev_settings_income_call";
    // 信息提醒
    String DEV_SETTINGS_MSG_REMINDER = "dev_settings_msg_reminder";
    // 抬手亮屏
    String DEV_SETTINGS_RAISE_AWAKE = "dev_settings_raise_awake";
    // 勿扰模式
    String DEV_SETTINGS_DND_REMINDER = "dev_settings_dnd_reminder";
    // 闹钟提醒
    String DEV_SETTINGS_ALARM_REMINDER = "dev_settings_alarm_reminder";
    // 喝水提醒
    String DEV_SETTINGS_DRINKING_REMINDER = "dev_settings_drinking_reminder";
    // 心率检测
    String DEV_SETTINGS_HEART_RATE = "dev_settings_heart_rate";
    // 体温检测
    String DEV_SETTINGS_BODY_TEMPERATURE = "dev_settings_body_temperature";
    // 睡眠检测
    String DEV_SETTINGS_SLEEP = "dev_settings_sleep";
    // 刻意练习
    String DEV_SETTINGS_PRACTICE = "dev_settings_practice";
    // 重置设备
    String DEV_SETTINGS_RESET_DEVICE = "dev_settings_reset_device";
    // 固件升级
    String DEV_SETTINGS_FIRMWARE_UPGRADE = "dev_settings_firmware_upgrade";
    // 屏幕设置
    String DEV_SETTINGS_SCREEN = "dev_settings_screen";
    // 天气
    String DEV_SETTINGS_WEATHER = "dev_settings_weather";
    // 久坐提醒
    String DEV_SETTINGS_SEDENTARY_REMINDER = "dev_settings_sedentary_reminder";
    // 提醒中心
    String DEV_SETTINGS_REMINDERS = "dev_settings_reminders";
    // 表盘
    String DEV_SETTINGS_WATCH_FACE_LY = "dev_settings_watch_face_ly";
    // 表盘管理
    String DEV_SETTINGS_WATCH_DIAL_MANAGE = "dev_settings_watch_dial_manage";
}
