package com.fenlaria.watch.adapter.anno;

/**
 * Fields are compile-time constants inlined into callers. Length and temperature units both use 0
 * and 1, so a value alone doesn't say which unit kind it is.
 */
public interface Constants {
    int UNIT_LENGTH_UNIT_METRIC = 0;//公里
    int UNIT_LENGTH_UNIT_INCH = 1;// 英里

    int UNIT_TEMPERATURE_CELSIUS = 0;
    int UNIT_TEMPERATURE_FAHRENHEIT = 1;

    int MSG_TYPE_SMS = 0;//短信
    int MSG_TYPE_WECHAT = 1;//微信
    int MSG_TYPE_QQ = 2;//QQ
    int MSG_TYPE_OTHER_APPS = 3;//其他app

    /**
     * NOTICE_TYPE_NONE shares 0 with MSG_TYPE_SMS. These values match those in MsgType.
     */
    int NOTICE_TYPE_NONE = 0;//没有通知
    int MSG_REMINDER_INCOME_CALL = 100;//来电通知
    int MSG_REMINDER_MISS_CALL = 101;//未接通知
    int MSG_REMINDER_CALL_RECEIVED = 102;//接通了
    int MSG_REMINDER_CALL_IDLE = 103;//空闲

    //震动强度
    int VIBRATION_STRENGTH_WEAK = 1;
    int VIBRATION_STRENGTH_NORMAL = 2;
    int VIBRATION_STRENGTH_STRONG = 3;

    int CUSTOMIZE_BUTTON_FUN_UNDEFINED = 0;//未定义功能
    int CUSTOMIZE_BUTTON_FUN_TURN_OFF_THE_SCREEN = 1;//亮灭屏
    int CUSTOMIZE_BUTTON_FUN_HEART_RATE = 2;//心率
    int CUSTOMIZE_BUTTON_FUN_CALENDAR = 3;//日程
    int CUSTOMIZE_BUTTON_FUN_MUSIC_CONTROL = 4;//音乐控制

    int CUSTOMIZE_BUTTON_FUN_TIMER = 5;//计时

    int CUSTOMIZE_BUTTON_FUN_CAMERA_REMOTE = 6;//手机拍照

    int CUSTOMIZE_BUTTON_FUN_ALARM = 7;//闹钟

    /**
     * Listed before WEATHER, but its value 9 comes after WEATHER's 8.
     */
    int CUSTOMIZE_BUTTON_FUN_HOME_TIMEZONE = 9;//Home_Time_Zone-10

    int CUSTOMIZE_BUTTON_FUN_WEATHER = 8;//天气-9

    int CUSTOMIZE_BUTTON_FUN_NOTIFICATION_LIST = 10;//消息通知-11

    int CUSTOMIZE_BUTTON_FUN_SMS_LIST = 11;//短信列表-12

    int customize_button_fun_stopwatch = 12;//秒表-13

    int CUSTOMIZE_BUTTON_FUN_MISSED_CALLS = 13;//未接通话-14

    int CUSTOMIZE_BUTTON_FUN_ACTIVITY_DATA = 14;//运动记录-15

    int CUSTOMIZE_BUTTON_FUN_SLEEP_DATA = 15;//睡眠记录-16

    int CUSTOMIZE_BUTTON_FUN_FIND_MY_PHONE = 16;//查找手机-17

    int CUSTOMIZE_BUTTON_FUN_DO_NOT_DISTURB = 17;//免打扰

    int CUSTOMIZE_BUTTON_FUN_SLIENT_MODE = 18;//静音

    int CUSTOMIZE_BUTTON_FUN_FLIGHT_MODE = 19;//飞行模式

    int CUSTOMIZE_BUTTON_FUN_DATE = 20;//日期

    int CUSTOMIZE_BUTTON_FUN_WEEK = 21;//星期

    int CUSTOMIZE_BUTTON_FUN_DATE_WEEK_SPORT = 22;//日期+星期+步数

    int CUSTOMIZE_BUTTON_FUN_MUSIC_STATE = 23;//音乐播放状态

    int CUSTOMIZE_BUTTON_FUN_PREVIOUS_SONE = 24;//上一首

    int CUSTOMIZE_BUTTON_FUN_NEXT_SONG = 25;//下一首

    int CUSTOMIZE_BUTTON_FUN_VOLUME_UP = 26;//音量调大

    int CUSTOMIZE_BUTTON_FUN_VOLUME_DOWN = 27;//音量调小

    /**
     * Button ids used are 0, 2, 3 and 4; no constant here uses 1.
     */
    int CUSTOMIZE_BUTTON_ID_UP_SHORT = 0;//上键

    int CUSTOMIZE_BUTTON_ID_DOWN_SHORT = 2;//下键

    int CUSTOMIZE_BUTTON_ID_MIDDLE_LONG = 4;//中间长按

    int CUSTOMIZE_BUTTON_ID_MIDDLE_SHORT = 3;//中间短按

}
