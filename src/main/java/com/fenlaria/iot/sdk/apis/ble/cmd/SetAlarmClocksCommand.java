/*
 * Command carrying the full list of AlarmClock entries as one parameter; the constructor hands the
 * list straight to BaseCommand.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.iot.sdk.apis.ble.impl.BaseCommand;
import com.fenlaria.watch.adapter.bean.settings.AlarmClock;

import java.util.List;

/**
 * 描述：设置闹钟设置命令
 */
public final class SetAlarmClocksCommand extends BaseCommand<List<AlarmClock>> {

    public SetAlarmClocksCommand(List<AlarmClock> alarmClocks) {
        super(alarmClocks);
    }
}
