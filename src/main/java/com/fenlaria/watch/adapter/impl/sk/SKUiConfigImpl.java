/*
 * Supplies the SK watch family's UI settings by overriding two UiConfigImpl hooks: the device
 * setting keys to show and the alarm-reminder limits, leaving every other hook to the base class.
 */
package com.fenlaria.watch.adapter.impl.sk;

import com.fenlaria.watch.adapter.api.UiConfig;
import com.fenlaria.watch.adapter.impl.UiConfigImpl;

import java.util.Arrays;
import java.util.List;

public class SKUiConfigImpl extends UiConfigImpl {

    @Override
    public List<String> supportPreferences() {
        // Arrays.asList builds a new fixed-size list on each call, so callers can replace entries
        // but cannot add or remove them.
        return Arrays.asList(
                "dev_settings_income_call"
                ,"dev_settings_msg_reminder"
                ,"dev_settings_alarm_reminder"
                ,"dev_settings_dnd_reminder"
                ,"dev_settings_raise_awake"
                ,"dev_settings_find_device"
                ,"dev_settings_sedentary_reminder"
                ,"dev_settings_heart_rate"
                ,"dev_settings_reset_device"
        );
    }

    @Override
    public UiConfig.AlarmRemindConfig getAlarmConfig() {
        // A new anonymous config on each call: at most three alarms of one type, no specific date,
        // no snooze, and every alarm must have a repeat of the week type.
        return new AlarmRemindConfig() {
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
                return 3;
            }

            @Override
            public boolean repeatRequired() {
                return true;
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
