/*
 * Source-only annotation that serves as a holder for device-settings String keys, grouped by
 * comments from watch face to phone control. Its fields are implicitly public static final, so the
 * keys stay usable at run time even though the annotation itself is discarded. All 29 keys are
 * distinct, and each equals its constant name in lower case except DEV_SETTINGS_CROWN, whose key
 * adds the word custom.
 */
package com.fenlaria.watch.adapter.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Preferences {


    //键刻度设置
    String DEV_SETTINGS_CROWN = "dev_settings_custom_crown";
    //手表表盘设置
    String DEV_SETTINGS_WATCH_FACE_L42A = "dev_settings_watch_face_l42a";
    /**
     * The P03A and S22 face keys are model-specific like L42A, while the dial-manage key names no
     * model.
     */
    String DEV_SETTINGS_WATCH_FACE_P03A = "dev_settings_watch_face_p03a";
    String DEV_SETTINGS_WATCH_DIAL_MANAGE = "dev_settings_watch_dial_manage";
    String DEV_SETTINGS_WATCH_FACE_S22 = "dev_settings_watch_face_s22";
    //消息提醒
    String DEV_SETTINGS_REMINDERS = "dev_settings_reminders";
    String DEV_SETTINGS_INCOME_CALL = "dev_settings_income_call";
    String DEV_SETTINGS_MSG_REMINDER = "dev_settings_msg_reminder";
    //基础设置
    String DEV_SETTINGS_OTA_BUILT_IN = "dev_settings_ota_built_in";
    String DEV_SETTINGS_FIRMWARE_UPGRADE = "dev_settings_firmware_upgrade";
    String DEV_SETTINGS_RAISE_AWAKE = "dev_settings_raise_awake";
    //智能提醒
    String DEV_SETTINGS_TIMING = "dev_settings_timing";
    String DEV_SETTINGS_ALARM_REMINDER = "dev_settings_alarm_reminder";
    String DEV_SETTINGS_HEART_RATE = "dev_settings_heart_rate";
    String DEV_SETTINGS_SEDENTARY_REMINDER = "dev_settings_sedentary_reminder";
    String DEV_SETTINGS_DND_REMINDER = "dev_settings_dnd_reminder";
    //其他设置
    String DEV_SETTINGS_WEATHER = "dev_settings_weather";
    String DEV_SETTINGS_DRINKING_REMINDER = "dev_settings_drinking_reminder";
    String DEV_SETTINGS_BODY_TEMPERATURE = "dev_settings_body_temperature";
    //数据设置
    String DEV_SETTINGS_GOALS = "dev_settings_goals";
    String DEV_SETTINGS_RESET_DEVICE = "dev_settings_reset_device";
    String DEV_SETTINGS_FIND_DEVICE = "dev_settings_find_device";
    String DEV_SETTINGS_SLEEP = "dev_settings_sleep";
    //系统设置
    String DEV_SETTINGS_SCREEN = "dev_settings_screen";
    String DEV_SETTINGS_REBOOT = "dev_settings_reboot";
    String DEV_SETTINGS_VIBRATION = "dev_settings_vibration";
    String DEV_SETTINGS_TIME_FORMAT = "dev_settings_time_format";
    //手机控制
    String DEV_SETTINGS_TAKE_PHOTO = "dev_settings_take_photo";
    String DEV_SETTINGS_PRACTICE = "dev_settings_practice";

}
