package com.fenlaria.watch.adapter.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Fields are compile-time constants that get inlined into callers, so a changed value needs
 * callers recompiled. Device commands use 1–16, sync and weather codes use 100–108 and 128,
 * settings use 110–136, callbacks use 300s and deletes use 400s.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Cmd {


    int INITIAL_COMMAND = 0;//初始命令
    /*写指令*/
    int SET_TIME = 1;//设置时间
    int DISCONNECT = 2;//断开连接

    int GET_FIRMWARE_INFO = 3;//获取固件信息
    int START_UPGRADE = 4;//开始升级

    int GET_CONFIGURATIONS = 5;// 获取设备设置信息
    /**
     * 122 falls in the settings range, not among the low command codes.
     */
    int GET_USER_INFO = 122;// 获取用户设置信息
    int GET_BATTERY = 6;//电量

    int FIND_DEVICE = 7;//寻找设备
    int END_FIND_DEVICE = 8;//结束寻踪设备
    int END_FIND_PHONE = 9;//结束手机APP端寻踪手机
    int RESTORE_FACTORY = 10;//恢复出厂设置

    int ENTER_TAKE_PHOTO = 11;//设备控制手机进入拍照主界面
    int EXIT_TAKE_PHOTO = 12;//设备控制手机退出主界面
    int SEND_MESSAGE = 13;//给手表发短信(子分类)

    int SET_LANGUAGE = 14;//设置语言
    int SET_WATCH_DIAL = 15;//设置表盘，根据机型不同，表盘也不同
    int GET_WATCH_DIAL = 16;//获取表盘


    /*同步数据*/
    int SYNC_HIS_STEPS = 100;//历史计步
    int SYNC_HIS_SLEEP = 101;//历史睡眠
    int SYNC_HIS_HEART_RATE = 102;//历史心率
    int SYNC_HIS_SPORTS = 103;//历史运动
    int SYNC_STEPS = 104;//实时计步
    int SYNC_HEART_RATE = 106;//实时心率
    /**
     * Listed after 106, but its value 105 sits before heart rate.
     */
    int SYNC_SLEEP = 105;//实时睡眠
    int SYNC_SPORTS = 107;//实时运动
    int SYNC_BODY_TEMPERATURE = 128;// 同步体温数据

    int SET_WEATHER = 108;//设置天气信息


    /*settings*/
    int SETTINGS_USER_INFO = 121;//用户信息
    int SETTINGS_RAISE_AWAKE = 110;//抬手亮屏
    int SETTINGS_ALARM_CLOCK = 113;//闹钟
    int SETTINGS_SEDENTARY_REMINDER = 116;//久坐提醒
    int SETTINGS_DND = 115;//勿扰模式
    int SETTINGS_HEART_RATE_DETECTOR = 118;//心率检测设置
    int SETTINGS_SCHEDULER_REMINDERS = 127;//日程提醒

    int SETTINGS_DRINKING_REMINDER = 117;//饮水提醒
    int SETTINGS_UNIT = 133;//单位设置(华氏、摄氏)
    int SETTINGS_LANGUAGE = 132;//语言设置
    int SETTINGS_SLEEP = 126;
    int SETTINGS_PRACTICE = 125;
    int SETTINGS_SCREEN = 124;
    int SETTINGS_BODY_TEMPERATURE = 129;
    int SETTINGS_VIBRATION_STRENGTH = 130;// 设置振动强度
    int SETTINGS_REBOOT_DEV = 135;//重启设备
    int SETTINGS_TIME_FORMAT = 134;
    int SETTINGS_GOALS = 136;
    int SETTINGS_CUSTOMIZE_BUTTONS = 131;//自定义按键


    /*回调*/
    int CALLBACK_STEPS = 300;//计步返回
    int CALLBACK_HEART = 301;//心率返回
    int CALLBACK_BLOOD_PRESSURE = 302;//血压返回
    int CALLBACK_BLOOD_OXYGEN = 303;//血氧返回

    /*delete*/
    int DELETE_STEPS = 400;//删除历史计步
    int DELETE_SLEEP = 401;//删除历史睡眠
    int DELETE_HEART_RATE = 402;//删除历史心率
    int DELETE_SPORTS = 403;//删除历史运动


}
