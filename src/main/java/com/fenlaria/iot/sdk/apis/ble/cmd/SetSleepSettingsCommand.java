/*
 * Sleep-settings command; the SleepSettings passed in become its BaseCommand parameter, with no
 * null check.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.iot.sdk.apis.ble.impl.BaseCommand;
import com.fenlaria.watch.adapter.bean.settings.SleepSettings;

/**
 * 描述：睡眠设置
 */
public final class SetSleepSettingsCommand extends BaseCommand<SleepSettings> {
    public SetSleepSettingsCommand(SleepSettings sleepSettings) {
        super(sleepSettings);
    }
}
