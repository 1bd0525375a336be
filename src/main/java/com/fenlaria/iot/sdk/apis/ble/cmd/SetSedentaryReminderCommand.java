/*
 * Sedentary-reminder command carrying a SedentaryReminder setting; the constructor forwards it to
 * BaseCommand as the parameter, unchecked.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.iot.sdk.apis.ble.impl.BaseCommand;
import com.fenlaria.watch.adapter.bean.settings.SedentaryReminder;

/**
 * 描述：久坐提醒
 */
public final class SetSedentaryReminderCommand extends BaseCommand<SedentaryReminder> {
    public SetSedentaryReminderCommand(SedentaryReminder sedentaryReminder) {
        super(sedentaryReminder);
    }
}
