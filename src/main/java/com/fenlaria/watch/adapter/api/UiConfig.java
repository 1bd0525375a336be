/*
 * Describes each model's capabilities for the UI: the supported preference keys, plus nested
 * configs for alarms and reminders, goals, sedentary alerts, heart rate, screen, body temperature
 * and drinking. AbstractWatch holds one, which defaults to UiConfigImpl, and
 * getSupportedPreference reads supportPreferences from it.
 */
package com.fenlaria.watch.adapter.api;

import java.util.List;

/**
 * UI配置接口，对应不同的设备自行进行对应的配置
 */
public interface UiConfig {

    /**
     * 配置支持选项
     */
    List<String> supportPreferences();

    /**
     * 提醒类型设置
     */
    AlarmRemindConfig getRemindConfig();

    /**
     * 设置闹钟的配置
     */
    AlarmRemindConfig getAlarmConfig();

    /**
     * 目标配置
     */
    GoalsConfig getGoalsConfig();

    /**
     * 久坐功能
     */
    SedentaryConfig getSedentaryConfig();

    /**
     * 心率设置功能
     */
    HeartRateConfig getHeartRateConfig();

    /**
     * 屏幕功能
     */
    ScreenConfig getScreenConfig();

    /**
     * 体温检测功能
     */
    BodyTemperatureConfig getBodyTemperatureConfig();

    /**
     * 喝水功能
     */
    DrinkingConfig getDrinkingConfig();

    /**
     * 闹钟的设置
     */
    interface AlarmRemindConfig {
        /**
         * These are bit flags for repeatType: week is 1, schedule is 2, and both is their OR, 3. A
         * check such as (repeatType() & REPEAT_TYPE_WEEK) != 0 therefore holds for both 1 and 3.
         */
        int REPEAT_TYPE_WEEK = 1;
        int REPEAT_TYPE_SCHEDULE = 1 << 1;
        int REPEAT_TYPE_BOTH = REPEAT_TYPE_WEEK | REPEAT_TYPE_SCHEDULE;

        /**
         * 设备最大支持的个数
         */
        int maxCount();

        // 提醒类型是否多样化
        boolean multiType();


        /**
         * 重复类型，取值见 REPEAT_TYPE_*
         */
        int repeatType();

        /**
         * 配置是否支持重复
         *
         * @return true-支持
         */
        boolean repeatRequired();

        /**
         * 是否支持贪睡
         */
        boolean snooze();

        boolean supportDate();
    }

    interface HeartRateConfig {

        /**
         * 是否支持定时检测
         */
        boolean isTimeRangeSupport();

        /**
         * 是否支持间隔检测
         */
        boolean isIntervalSupport();

        /**
         * 是否支持过高过低提醒
         */
        boolean isAlarmSupport();

        /**
         * 支持间隔的列表
         */
        int[] getIntervals();
    }

    interface GoalsConfig {
        boolean step();

        boolean distance();

        boolean calorie();

        boolean duration();

        boolean sleep();
    }

    interface SedentaryConfig {

        /**
         * 支持久坐的间隔时间
         */
        int[] getIntervals();
    }

    interface ScreenConfig {
        boolean alwaysOn();

        boolean brightness();

        boolean offscreenTime();

        boolean raiseUpWaking();

        boolean nightMode();
    }

    interface BodyTemperatureConfig {
        /**
         * Only this config returns boxed Integer values; the other interval getters return int
         * arrays.
         */
        Integer[] getIntervals();
    }

    interface DrinkingConfig {
        int[] getIntervals();
    }
}
