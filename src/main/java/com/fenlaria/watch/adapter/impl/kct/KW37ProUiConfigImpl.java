/*
 * Same settings list as the base KCT config plus body temperature, inheriting the drinking and
 * sedentary intervals unchanged.
 */
package com.fenlaria.watch.adapter.impl.kct;

import java.util.Arrays;
import java.util.List;

public class KW37ProUiConfigImpl extends KCTUiConfigImpl {

    @Override
    public List<String> supportPreferences() {
        // Body temperature sits between raise-to-wake and heart rate, so the order of the other
        // keys stays as in the base list.
        return Arrays.asList(
                "dev_settings_income_call",
                "dev_settings_msg_reminder",
                "dev_settings_alarm_reminder",
                "dev_settings_sedentary_reminder",
                "dev_settings_drinking_reminder",
                "dev_settings_dnd_reminder",
                "dev_settings_raise_awake",
                "dev_settings_body_temperature",
                "dev_settings_heart_rate",
                "dev_settings_take_photo",
                "dev_settings_find_device",
                "dev_settings_reset_device",
                "dev_settings_firmware_upgrade"
        );
    }
}
