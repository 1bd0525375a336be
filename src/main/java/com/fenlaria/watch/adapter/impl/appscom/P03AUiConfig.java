/*
 * Describes which settings pages and options the app shows for the P03A watch, overriding
 * AppscomUiConfigImpl. It gives a fixed list of preference keys and, for heart rate, screen,
 * goals, alarms and reminders, anonymous config objects whose methods return constants. Each
 * getter builds a new object on every call.
 */
package com.fenlaria.watch.adapter.impl.appscom;

import com.fenlaria.watch.adapter.api.UiConfig;

import java.util.Arrays;
import java.util.List;

public class P03AUiConfig extends AppscomUiConfigImpl {
    @Override
    public List<String> supportPreferences() {
        // Arrays.asList returns a fixed-size list backed by this array, so callers can read the
        // keys but cannot add or remove them.
        return Arrays.asList(
                "dev_settings_income_call",
                "dev_settings_msg_reminder",
                "dev_settings_alarm_reminder",
                "dev_settings_reminders",
                "dev_settings_sedentary_reminder",
                "dev_settings_heart_rate",
                "dev_settings_screen",
                "dev_settings_reset_device",
                "dev_settings_time_format",
                "dev_settings_firmware_upgrade",
                "dev_settings_watch_face_p03a",
                "dev_settings_sleep",
                "dev_settings_timing",
                "dev_settings_vibration",
                "dev_settings_reboot"
        );
    }

    @Override
    public UiConfig.HeartRateConfig getHeartRateConfig() {
        // Heart-rate alarms and interval choices are offered, but no time range.
        return new UiConfig.HeartRateConfig() {
            @Override
            public boolean isAlarmSupport() {
                return true;
            }

            @Override
            public boolean isTimeRangeSupport() {
                return false;
            }

            @Override
            public boolean isIntervalSupport() {
                return true;
            }

            @Override
            public int[] getIntervals() {
                // Six interval choices from 15 to 90 in steps of 15; the unit is not set here.
                return new int[]{15, 30, 45, 60, 75, 90};
            }
        };
    }

    @Override
    public UiConfig.ScreenConfig getScreenConfig() {
        // Brightness, screen-off time and raiseUpWaking are offered; always-on and night mode are
        // not.
        return new UiConfig.ScreenConfig() {
            @Override
            public boolean alwaysOn() {
                return false;
            }

            @Override
            public boolean brightness() {
                return true;
            }

            @Override
            public boolean offscreenTime() {
                return true;
            }

            @Override
            public boolean raiseUpWaking() {
                return true;
            }

            @Override
            public boolean nightMode() {
                return false;
            }
        };
    }

    @Override
    public UiConfig.GoalsConfig getGoalsConfig() {
        // Every goal kind is enabled: step, distance, calorie, duration and sleep.
        return new UiConfig.GoalsConfig() {
            @Override
            public boolean step() {
                return true;
            }

            @Override
            public boolean distance() {
                return true;
            }

            @Override
            public boolean calorie() {
                return true;
            }

            @Override
            public boolean duration() {
                return true;
            }

            @Override
            public boolean sleep() {
                return true;
            }
        };
    }

    @Override
    public UiConfig.AlarmRemindConfig getAlarmConfig() {
        // Alarms allow at most 5 entries, no date, a required weekly repeat, a single type and
        // snooze.
        return new UiConfig.AlarmRemindConfig() {
            @Override
            public int maxCount() {
                return 5;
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
            public boolean repeatRequired() {
                return true;
            }

            @Override
            public int repeatType() {
                return REPEAT_TYPE_WEEK;
            }

            @Override
            public boolean snooze() {
                return true;
            }
        };
    }

    @Override
    public UiConfig.AlarmRemindConfig getRemindConfig() {
        // Matches the alarm config except for multiType and snooze. This mirrors
        // setAlarmsAndSchedulers, which sends a snooze time only for alarm clocks and a per-entry
        // type only for other reminders.
        return new UiConfig.AlarmRemindConfig() {
            @Override
            public int maxCount() {
                return 5;
            }

            @Override
            public boolean multiType() {
                return true;
            }

            @Override
            public boolean supportDate() {
                return false;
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
