/*
 * Parameterless request for today's heart-rate data; BaseCommand receives null as its parameter.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.iot.sdk.apis.ble.impl.BaseCommand;

/**
 * 描述：同步当天的心率数据
 */
public final class SyncTodayHeartRateCommand extends BaseCommand<Void> {
    public SyncTodayHeartRateCommand() {
        super(null);
    }
}
