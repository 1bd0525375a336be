/*
 * Training-settings command; the PracticeSettings given to the constructor become its BaseCommand
 * parameter without checks.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.iot.sdk.apis.ble.impl.BaseCommand;
import com.fenlaria.watch.adapter.bean.settings.PracticeSettings;

/**
 * 描述：训练设置
 */
public final class SetPracticeSettingsCommand extends BaseCommand<PracticeSettings> {
    public SetPracticeSettingsCommand(PracticeSettings practiceSettings) {
        super(practiceSettings);
    }
}
