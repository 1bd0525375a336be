/*
 * Describes the feature set the UI offers for this device family by overriding UiConfigImpl. It
 * supplies a fixed list of settings keys, drinking and sedentary interval choices, a heart-rate
 * config with every option off, and an alarm config limited to three weekly alarms. Each getter
 * builds a new config object, and every array is created anew on each call.
 */
package com.fenlaria.watch.adapter.impl.ute;

import com.fenlaria.watch.adapter.api.UiConfig;
import com.fenlaria.watch.adapter.impl.UiConfigImpl;

import java.util.Arrays;
import java.util.List;

public class UTEUiConfigImpl extends UiConfigImpl {

    @Override
    public List<String> supportPreferences() {
        // Arrays.asList gives a fixed-size list, so callers that add or remove keys get an
        // UnsupportedOperationException.
        return Arrays.asList(
                "dev_settings_msg_reminder",
                "dev_settings_alarm_reminder",
                "dev_settings_sedentary_reminder",
                "dev_settings_dnd_reminder",
                "dev_settings_weather",
                "dev_settings_heart_rate",
                "dev_settings_raise_awake",
                "dev_settings_find_device",
                "dev_settings_reset_device"
        );
    }

    @Override
    public UiConfig.DrinkingConfig getDrinkingConfig() {
        // The lambda form needs DrinkingConfig to have a single abstract method, and it yields the
        // same five choices as the sedentary intervals.
        return () -> new int[]{30, 40, 50, 60, 90};
    }

    @Override
    public UiConfig.SedentaryConfig getSedentaryConfig() {
        return new UiConfig.SedentaryConfig() {
            @Override
            public int[] getIntervals() {
                return new int[]{30, 40, 50, 60, 90};
            }
        };
    }

    @Override
    public UiConfig.HeartRateConfig getHeartRateConfig() {
        // All three feature flags are false, and no interval choices are offered; the result is an
        // empty array, not null.
        return new UiConfig.HeartRateConfig() {
            @Override
            public boolean isIntervalSupport() {
                return false;
            }

            @Override
            public boolean isAlarmSupport() {
                return false;
            }

            @Override
            public boolean isTimeRangeSupport() {
                return false;
            }

            @Override
            public int[] getIntervals() {
                return new int[0];
            }
        };
    }

    @Override
    public UiConfig.AlarmRemindConfig getAlarmConfig() {
        return new UiConfig.AlarmRemindConfig() {
            @Override
            public int maxCount() {
                return 3;
            }

            @Override
            public boolean multiType() {
                return false;
            }

            @Override
            public boolean supportDate() {
                return false;
            }

            @Override
            public int repeatType() {
                // Repeats use the weekly type and are marked required. Dated alarms, multiple
                // types and snooze are all reported as unsupported.
                return REPEAT_TYPE_WEEK;
            }

            @Override
            public boolean repeatRequired() {
                return true;
            }

            @Override
            public boolean snooze() {
                return false; //是否支持贪睡
            }
        };
    }
}
