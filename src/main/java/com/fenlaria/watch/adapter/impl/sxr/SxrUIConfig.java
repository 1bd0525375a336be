/*
 * Supplies the SXR band's UI settings: which device setting keys to show, plus heart-rate, goals
 * and alarm-reminder capability objects that override UiConfigImpl's defaults. Only step goals are
 * enabled, the heart-rate interval, time-range and alarm options are off, and alarms allow up to
 * five entries without a required repeat.
 */
package com.fenlaria.watch.adapter.impl.sxr;

import com.fenlaria.watch.adapter.api.UiConfig;
import com.fenlaria.watch.adapter.impl.UiConfigImpl;

import java.util.ArrayList;
import java.util.List;

public class SxrUIConfig extends UiConfigImpl {
    /**
     * Filled once in the static block and shared by every instance. supportPreferences returns
     * this same mutable list, so a caller that changes it changes it for all callers.
     */
    private static final List<String> PREFERENCES = new ArrayList<>();

    static {
        // The insertion order here is the order of the returned list.
        PREFERENCES.add("dev_settings_find_device");
        PREFERENCES.add("dev_settings_msg_reminder");
        PREFERENCES.add("dev_settings_alarm_reminder");
        PREFERENCES.add("dev_settings_sedentary_reminder");
        PREFERENCES.add("dev_settings_heart_rate");
        PREFERENCES.add("dev_settings_dnd_reminder");
        PREFERENCES.add("dev_settings_raise_awake");
        PREFERENCES.add("dev_settings_take_photo");
        PREFERENCES.add("dev_settings_reset_device");
        PREFERENCES.add("dev_settings_goals");
    }

    @Override
    public List<String> supportPreferences() {
        return PREFERENCES;
    }

    @Override
    public UiConfig.HeartRateConfig getHeartRateConfig() {
        // All three support flags are false. getIntervals still offers six values, from 15 to 90
        // in steps of 15, to any caller that reads them regardless of the flags.
        return new UiConfig.HeartRateConfig() {
            @Override
            public boolean isIntervalSupport() {
                return false;
            }

            @Override
            public boolean isTimeRangeSupport() {
                return false;
            }

            @Override
            public boolean isAlarmSupport() {
                return false;
            }

            @Override
            public int[] getIntervals() {
                return new int[]{15,30,45,60,75,90};
            }
        };
    }

    @Override
    public UiConfig.GoalsConfig getGoalsConfig() {
        // Only step returns true, so of the five goal kinds only the step goal is offered.
        return new UiConfig.GoalsConfig() {
            @Override
            public boolean step() {
                return true;
            }

            @Override
            public boolean distance() {
                return false;
            }

            @Override
            public boolean calorie() {
                return false;
            }

            @Override
            public boolean duration() {
                return false;
            }

            @Override
            public boolean sleep() {
                return false;
            }
        };
    }

    @Override
    public UiConfig.AlarmRemindConfig getAlarmConfig() {
        // Differs from the SK config in allowing five alarms and not requiring a repeat; repeats
        // still use the week type.
        return new UiConfig.AlarmRemindConfig() {
            @Override
            public boolean multiType() {
                return false;
            }

            @Override
            public boolean supportDate() {
                return false;
            }

            @Override
            public int maxCount() {
                return 5;
            }

            @Override
            public boolean repeatRequired() {
                return false;
            }

            @Override
            public int repeatType() {
                return REPEAT_TYPE_WEEK;
            }

            @Override
            public boolean snooze() {
                return false;
            }
        };
    }
}
