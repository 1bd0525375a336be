/*
 * Declares which settings entries KCT watches show, and the interval choices they offer for
 * drinking and sedentary reminders.
 */
package com.fenlaria.watch.adapter.impl.kct;

import com.fenlaria.watch.adapter.api.UiConfig;
import com.fenlaria.watch.adapter.impl.UiConfigImpl;

import java.util.Arrays;
import java.util.List;

public class KCTUiConfigImpl extends UiConfigImpl {

    @Override
    public List<String> supportPreferences() {
        // The list is fixed-size, so callers cannot add or remove keys.
        return Arrays.asList(
                "dev_settings_income_call",
                "dev_settings_msg_reminder",
                "dev_settings_alarm_reminder",
                "dev_settings_sedentary_reminder",
                "dev_settings_drinking_reminder",
                "dev_settings_dnd_reminder",
                "dev_settings_raise_awake",
                "dev_settings_heart_rate",
                "dev_settings_take_photo",
                "dev_settings_find_device",
                "dev_settings_reset_device",
                "dev_settings_firmware_upgrade"
        );
    }

    @Override
    public UiConfig.DrinkingConfig getDrinkingConfig() {
        // Each call returns a new array, so a caller can change it without affecting later calls.
        return () -> new int[]{30, 40, 50, 60, 90};
    }

    @Override
    public UiConfig.SedentaryConfig getSedentaryConfig() {
        // Offers the same five intervals as the drinking reminder.
        return new UiConfig.SedentaryConfig() {
            @Override
            public int[] getIntervals() {
                return new int[]{30, 40, 50, 60, 90};
            }
        };
    }
}
