/*
 * Describes which settings screens and options this watch adapter supports. Each getter builds a
 * fresh anonymous or lambda config object on every call, holding fixed choices such as interval
 * lists, feature flags and alarm limits. Nothing is stored in fields. Callers therefore share no
 * state and can change a returned array without affecting later calls.
 */
package com.fenlaria.watch.adapter.impl;

import com.fenlaria.watch.adapter.api.UiConfig;

import java.util.Collections;
import java.util.List;

public class UiConfigImpl implements UiConfig {

    @Override
    public List<String> supportPreferences() {
        // Returns an empty immutable list, so no extra preference keys are offered.
        return Collections.emptyList();
    }

    @Override
    public HeartRateConfig getHeartRateConfig() {
        return new HeartRateConfig() {
            @Override
            public int[] getIntervals() {
                // A new array is built on each call and offers six interval choices from 10 to 90.
                // Alarms are reported unsupported, while interval and time-range settings are
                // reported supported.
                return new int[]{10, 30, 40, 50, 60, 90};
            }

            @Override
            public boolean isAlarmSupport() {
                return false;
            }

            @Override
            public boolean isIntervalSupport() {
                return true;
            }

            @Override
            public boolean isTimeRangeSupport() {
                return true;
            }
        };
    }

    @Override
    public DrinkingConfig getDrinkingConfig() {
        // DrinkingConfig is implemented as a lambda, so it must have exactly one abstract method,
        // the one that supplies these five intervals.
        return () -> new int[]{30, 40, 50, 60, 90};
    }

    @Override
    public SedentaryConfig getSedentaryConfig() {
        return new SedentaryConfig() {
            @Override
            public int[] getIntervals() {
                // Eight choices in steps of 15, from 15 to 120.
                return new int[]{15, 30, 45, 60, 75, 90, 105, 120};
            }
        };
    }

    @Override
    public BodyTemperatureConfig getBodyTemperatureConfig() {
        // Returns boxed Integer values rather than int, as this interface's single method
        // requires. The choices are the same six used for heart rate.
        return () -> new Integer[]{10, 30, 40, 50, 60, 90};
    }

    @Override
    public ScreenConfig getScreenConfig() {
        // Every screen option is reported unsupported.
        return new ScreenConfig() {
            @Override
            public boolean alwaysOn() {
                return false;
            }

            @Override
            public boolean brightness() {
                return false;
            }

            @Override
            public boolean nightMode() {
                return false;
            }

            @Override
            public boolean offscreenTime() {
                return false;
            }

            @Override
            public boolean raiseUpWaking() {
                return false;
            }
        };
    }

    @Override
    public GoalsConfig getGoalsConfig() {
        return new GoalsConfig() {
            @Override
            public boolean calorie() {
                return false;
            }

            @Override
            public boolean distance() {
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

            @Override
            public boolean step() {
                // Step count is the only goal type marked as supported.
                return true;
            }
        };
    }

    @Override
    public AlarmRemindConfig getAlarmConfig() {
        // Alarms and reminders get identical settings: up to five entries, weekly repeat, and no
        // snooze, date or multi-type support.
        return new AlarmRemindConfig() {
            @Override
            public int maxCount() {
                return 5;
            }

            @Override
            public boolean multiType() {
                return false;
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

            @Override
            public boolean supportDate() {
                return false;
            }
        };
    }

    @Override
    public AlarmRemindConfig getRemindConfig() {
        // This is built as a separate object from the alarm config, so changing one leaves the
        // other as it is.
        return new AlarmRemindConfig() {
            @Override
            public int maxCount() {
                return 5;
            }

            @Override
            public boolean multiType() {
                return false;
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

            @Override
            public boolean supportDate() {
                return false;
            }
        };
    }

}
