/*
 * Declares what every watch model offers the app. It syncs time, user info and health records, and
 * pushes settings such as alarms, units, language, detection, screen and reminders. It also sends
 * messages, music state, volume and weather, moves the pointers, manages buttons and dials, and
 * starts firmware upgrades. Most calls are asynchronous and report through an IResultCallback
 * typed with the result, or with Void when only success or failure matters. AbstractWatch supplies
 * empty defaults for several of these methods, so a concrete model overrides only what it
 * supports.
 */
package com.fenlaria.watch.adapter.api;

import com.fenlaria.watch.adapter.anno.Unit;
import com.fenlaria.watch.adapter.anno.VibrationStrength;
import com.fenlaria.watch.adapter.bean.FirmwareInfo;
import com.fenlaria.watch.adapter.bean.UserInfo;
import com.fenlaria.watch.adapter.bean.data.BodyTemperature;
import com.fenlaria.watch.adapter.bean.data.HeartRate;
import com.fenlaria.watch.adapter.bean.data.Sleep;
import com.fenlaria.watch.adapter.bean.data.Sports;
import com.fenlaria.watch.adapter.bean.data.Step;
import com.fenlaria.watch.adapter.bean.data.Weather;
import com.fenlaria.watch.adapter.bean.settings.AlarmClock;
import com.fenlaria.watch.adapter.bean.settings.BodyTemperatureSettings;
import com.fenlaria.watch.adapter.bean.settings.CustomizeButton;
import com.fenlaria.watch.adapter.bean.settings.DoNotDisturb;
import com.fenlaria.watch.adapter.bean.settings.DrinkingReminder;
import com.fenlaria.watch.adapter.bean.settings.Goals;
import com.fenlaria.watch.adapter.bean.settings.HeartRateDetector;
import com.fenlaria.watch.adapter.bean.settings.PracticeSettings;
import com.fenlaria.watch.adapter.bean.settings.ScreenSettings;
import com.fenlaria.watch.adapter.bean.settings.SedentaryReminder;
import com.fenlaria.watch.adapter.bean.settings.SleepSettings;
import com.fenlaria.watch.adapter.bean.settings.WatchDialSettings;
import com.fenlaria.watch.adapter.callback.IResultCallback;
import com.fenlaria.watch.adapter.ota.OtaBean;

import java.util.List;

/**
 * Methods are grouped by feature. Each setter takes its settings bean plus a Void callback, while
 * most getters and syncs return their data through a callback typed with that data.
 */
public interface IWatch {

    /**
     * 初始化
     */
    void init();

    // ======================================  公用方法 =============================================

    // 时间相关

    /**
     * 发送时间
     */
    void syncTime();

    /**
     * Reads the firmware details and hands them back as a FirmwareInfo through the callback.
     */
    void getFirmwareInfo(IResultCallback<FirmwareInfo> callback);

    /**
     * 发送个人信息
     */
    void setUserInfo(UserInfo user, IResultCallback<Void> callback);

    /**
     * 获取个人信息
     */
    void getUserInfo(IResultCallback<Void> callback);

    /**
     * 获取今天的步数
     */
    void syncTodaySteps(IResultCallback<List<Step>> callback);

    /**
     * 获取历史步数
     */
    void syncHisSteps(IResultCallback<List<Step>> callback);

    /**
     * Sleep history arrives as a list of Sleep records.
     */
    void syncHisSleep(IResultCallback<List<Sleep>> callback);

    /**
     * Today's sleep comes as a single record, whereas today's steps and heart rate come as lists.
     */
    void syncTodaySleep(IResultCallback<Sleep> callback);

    /**
     * Sports history comes back as a list of Sports records.
     */
    void syncHisSports(IResultCallback<List<Sports>> callback);

    /**
     * 获取历史心率
     */
    void syncHisHeartRate(IResultCallback<List<HeartRate>> callback);

    /**
     * 获取今天的心率
     */
    void syncTodayHeartRate(IResultCallback<List<HeartRate>> callback);

    /**
     * Body temperature has a single sync method, with no split into today and history.
     */
    void syncBodyTemperature(IResultCallback<List<BodyTemperature>> callback);

    /**
     * Takes no callback, unlike the methods that sync steps, sleep or heart rate.
     */
    void syncBattery();

    /**
     * 查找设备
     */
    void find(IResultCallback<Void> callback);

    /**
     * 结束寻找我的手机
     */
    void endFindPhone(IResultCallback<Void> callback);

    /**
     * 重置手表，恢复出厂设置
     */
    void reset(IResultCallback<Void> callback);

    /**
     * 重启手表
     */
    void reboot(IResultCallback<Void> callback);

    /**
     * 开始练习计时
     */
    void startTiming(IResultCallback<Void> callback);

    /**
     * 结束练习计时
     */
    void endTiming(IResultCallback<Void> callback);


    /**
     * 发送初始命令
     */
    void sendInitialCommand();

    // ======================================  闹钟 =============================================

    /**
     * 设置闹钟信息
     */
    void setAlarmClocks(List<AlarmClock> alarmClocks, IResultCallback<Void> callback);

    // ======================================  单位设置方法 =============================================

    /**
     * @param distance 距离单位
     * @param temp     温度单位
     */
    void setUnit(@Unit.Length int distance, @Unit.Temp int temp, IResultCallback<Void> callback);

    /**
     * @param is24H true -  24h，false 12h
     */
    void setTimeFormat(boolean is24H, IResultCallback<Void> callback);

    // ======================================  语言设置方法 =============================================

    /**
     * 设置语言
     *
     * @param tag 语言标记
     */
    void setLanguage(String tag, IResultCallback<Void> callback);

    // ======================================  检测与屏幕设置方法 =============================================

    /**
     * 心率检测
     */
    void setHeartRateDetector(HeartRateDetector hrDetector, IResultCallback<Void> callback);

    /**
     * 睡眠检测
     */
    void setSleepSettings(SleepSettings sleep, IResultCallback<Void> callback);

    /**
     * 体温检测
     */
    void setBodyTemperature(BodyTemperatureSettings body, IResultCallback<Void> callback);

    /**
     * 屏幕设置
     */
    void setScreen(ScreenSettings screen, IResultCallback<Void> callback);

    // ======================================  信息提醒相关 =============================================

    /**
     * 发送未读的信息提醒，发送未读数量
     */
    void sendMessage(int appType, String title, String content, int unRead, IResultCallback<Void> callback);

    /**
     * Takes an int type and no callback; AbstractWatch's default ignores the call.
     */
    void deleteData(int type);


    // ======================================  音乐相关 =============================================

    /**
     * 发送音乐状态
     *
     * @param title 标题
     * @param play  播放状态
     */
    void sendMusicState(String title, boolean play, IResultCallback<Void> callback);

    /**
     * 设置音量
     */
    void sendVolume(int volume, IResultCallback<Void> callback);

    /**
     * 发送本地手机天气
     */
    void setWeather(Weather weather, IResultCallback<Void> callback);

    /**
     * 开始OTA升级
     *
     * @param otaBean 具体内容
     */
    void startUpgrade(OtaBean otaBean);

    /**
     * 设置目标
     */
    void setGoal(Goals goals, IResultCallback<Void> callback);

    /**
     * 发送练习设置
     *
     * @param practice 练习内容
     */
    void setPracticeSettings(PracticeSettings practice, IResultCallback<Void> callback);

    /**
     * 喝水提醒
     */
    void setDrinkingReminder(DrinkingReminder drinking, IResultCallback<Void> callback);

    /**
     * 久坐提醒
     */
    void setSedentaryReminder(SedentaryReminder sedentary, IResultCallback<Void> callback);


    /**
     * 提醒事项
     */
    void setReminders(List<AlarmClock> reminders, IResultCallback<Void> callback);

    // ======================================  获取其他 =============================================

    /**
     * 获取震动强度
     */
    void getVibrationStrength(IResultCallback<List<Integer>> callback);

    /**
     * 设置震动强度
     *
     * @param value 强度
     */
    void setVibrationStrength(@VibrationStrength int value, IResultCallback<Void> callback);

    /**
     * 获取表盘
     */
    void getCustomDial(IResultCallback<WatchDialSettings> callback);

    /**
     * 发送勿扰设置
     */
    void setDoNotDisturb(DoNotDisturb doNotDisturb, IResultCallback<Void> callback);

    /**
     * 改变时针方向
     *
     * @param increase 是否增加角度，false-相反方向
     * @param degree   变化的角度
     */
    void moveHourPointer(boolean increase, int degree, IResultCallback<Void> callback);

    /**
     * 改变分针方向
     *
     * @param increase 是否增加角度，false-相反方向
     * @param degree   变化的角度
     */
    void moveMinutePointer(boolean increase, int degree, IResultCallback<Void> callback);

    /**
     * 设置自定义按钮
     */
    void setCustomizeButton(List<CustomizeButton> buttons, IResultCallback<Void> callback);

    /**
     * 获取快捷键
     */
    void getCustomizeButton(IResultCallback<List<CustomizeButton>> callback);

    /**
     * 拍照
     */
    void openCamera(boolean open, IResultCallback<Void> callback);

    /**
     * 设备释放内存，资源回收
     */
    void release();
}
