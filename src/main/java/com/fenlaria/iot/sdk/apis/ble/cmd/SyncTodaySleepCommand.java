/*
 * Command object with no parameter; it passes null as its Void payload to the base command.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.iot.sdk.apis.ble.impl.BaseCommand;

/**
 * 同步今日睡眠数据
 */
public final class SyncTodaySleepCommand extends BaseCommand<Void> {

    public SyncTodaySleepCommand() {
        super(null);
    }

}
