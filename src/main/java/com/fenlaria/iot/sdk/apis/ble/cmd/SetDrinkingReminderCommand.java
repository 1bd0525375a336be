/*
 * Command carrying DrinkingReminder settings as its single parameter; the constructor forwards
 * them to BaseCommand without any checks.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.iot.sdk.apis.ble.impl.BaseCommand;
import com.fenlaria.watch.adapter.bean.settings.DrinkingReminder;

/**
 * 描述：设置饮水提醒
 */
public final class SetDrinkingReminderCommand extends BaseCommand<DrinkingReminder> {

    public SetDrinkingReminderCommand(DrinkingReminder drinkingReminder) {
        super(drinkingReminder);
    }
}
