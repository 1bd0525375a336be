/*
 * Declares which device settings this watch family offers in the app, as a fixed list of
 * preference keys plus config objects whose answers never change. Each getter builds a new object
 * on every call, and none of them hold state.
 */
package com.fenlaria.watch.adapter.impl.appscom;

import com.fenlaria.watch.adapter.api.UiConfig;
import com.fenlaria.watch.adapter.impl.UiConfigImpl;

import java.util.Arrays;
import java.util.List;

public class AppscomUiConfigImpl extends UiConfigImpl {
    @Override
    public List<String> supportPreferences() {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove keys.
        return Arrays.asList("dev_settings_income_call", "dev_settings_msg_reminder", "dev_settings_alarm_reminder", "dev_settings_reminders", "dev_settings_sedentary_reminder"
                , "dev_settings_heart_rate", "dev_settings_screen", "dev_settings_weather", "dev_settings_find_device", "dev_settings_reset_device", "dev_settings_firmware_upgrade", "dev_settings_watch_face_l42a", "dev_settings_sleep");
    }

    @Override
    public UiConfig.HeartRateConfig getHeartRateConfig() {
        // Heart-rate monitoring here offers alarms and a choice of interval but no time window.
        return new UiConfig.HeartRateConfig() {
            @Override
            public boolean isTimeRangeSupport() {
                return false;
            }

            @Override
            public boolean isAlarmSupport() {
                return true;
            }

            @Override
            public boolean isIntervalSupport() {
                return true;
            }

            @Override
            public int[] getIntervals() {
                // Six choices, stepping by 15 from 15 to 90.
                return new int[]{15, 30, 45, 60, 75, 90};
            }
        };
    }

    @Override
    public UiConfig.DrinkingConfig getDrinkingConfig() {
        // DrinkingConfig has a single abstract method, so a lambda can supply its five interval
        // choices.
        return () -> new int[]{30, 40, 50, 60, 90};
    }

    @Override
    public UiConfig.SedentaryConfig getSedentaryConfig() {
        return new UiConfig.SedentaryConfig() {
            @Override
            public int[] getIntervals() {
                // Eight choices, stepping by 15 from 15 to 120.
                return new int[]{15, 30, 45, 60, 75, 90, 105, 120};
            }
        };
    }

    @Override
    public UiConfig.ScreenConfig getScreenConfig() {
        // All five screen options are reported as supported.
        return new UiConfig.ScreenConfig() {
            @Override
            public boolean raiseUpWaking() {
                return true;
            }

            @Override
            public boolean brightness() {
                return true;
            }

            @Override
            public boolean nightMode() {
                return true;
            }

            @Override
            public boolean offscreenTime() {
                return true;
            }

            @Override
            public boolean alwaysOn() {
                return true;
            }
        };
    }

    @Override
    public UiConfig.AlarmRemindConfig getAlarmConfig() {
        // Alarms allow up to five entries of one kind, with no calendar date, snooze allowed, and
        // a weekly repeat that must be set.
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
            public boolean snooze() {
                return true;
            }

            @Override
            public boolean repeatRequired() {
                return true;
            }

            @Override
            public int repeatType() {
                return REPEAT_TYPE_WEEK;
            }
        };
    }

    @Override
    public UiConfig.AlarmRemindConfig getRemindConfig() {
        // Reminders differ from alarms in three ways: they take a calendar date, have no snooze,
        // and repeat on a schedule instead of weekly.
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
                return true;
            }

            @Override
            public boolean snooze() {
                return false;
            }

            @Override
            public boolean repeatRequired() {
                return true;
            }

            @Override
            public int repeatType() {
                return REPEAT_TYPE_SCHEDULE;
            }
        };
    }
}
