/*
 * Mutable record of a device's capabilities. platform and hardwareModel hold one code each.
 * detector and basicFunction hold bit flags that can be combined. alarmCount stays 3 unless
 * something overwrites it. The three booleans default to false.
 */
package com.obrerio.skbluetooth.bean;

public class Features {

    // type
    public static final int PLATFORM_NORDIC = 1;//尼尔;
    /**
     * Numbering differs from DialConfig: HUNTERSUN is 2 here and 1 there.
     */
    public static final int PLATFORM_HUNTERSUN = 2;//亨尔
    public static final int PLATFORM_REAKTEC = 3;//锐尔
    public int platform;

    //hardwaremodel
    public static final int MODEL_51822 = 1;//51822
    public static final int MODEL_52832 = 2;//52832
    public int hardwareModel;

    // detector
    public static final int DETECTOR_HEART_RATE = 1;//心率
    /**
     * Powers of two so detector can hold several sensors: 1 | 4 = 5 means heart rate and blood
     * oxygen.
     */
    public static final int DETECTOR_BLOOD_PRESSURE = 2;//血压
    public static final int DETECTOR_BLOOD_OXYGEN = 4;//血氧
    public int detector;

    // 闹钟 默认支持 3 个
    public int alarmCount = 3;

    //基本功能
    public static final int FUNC_PEDOMETER = 1; //计步
    /**
     * Combinable the same way: 3 means pedometer and sleep.
     */
    public static final int FUNC_SLEEP = 2;     //睡眠
    public int basicFunction;
    
    /**
     * 是否支持用户提醒
     */
    public boolean isReminderSupport;
    /**
     * ota 升级 是否支持
     */
    public boolean isOtaSupport;
    /**
     * 天气
     */
    public boolean isWeatherSupport;
    /**
     * Printed under the label "Function".
     */
    @Override
    public String toString() {
        return "Function{" +
                "platform=" + platform +
                ", hardwareModel=" + hardwareModel +
                ", detector=" + detector +
                ", alarmCount=" + alarmCount +
                ", basicFunction=" + basicFunction +
                ", isReminderSupport=" + isReminderSupport +
                ", isOtaSupport=" + isOtaSupport +
                ", isWeatherSupport=" + isWeatherSupport +
                '}';
    }
}
