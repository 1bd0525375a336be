/*
 * Command object with no parameter; it passes null as its Void payload to the base command.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.iot.sdk.apis.ble.impl.BaseCommand;

/**
 * 同步今日步走数据
 */
public final class SyncTodayStepsCommand extends BaseCommand<Void> {

    public SyncTodayStepsCommand() {
        super(null);
    }

}
