/*
 * Parameterless request for historical heart-rate data; BaseCommand receives null since nothing is
 * sent along.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.iot.sdk.apis.ble.impl.BaseCommand;

/**
 * 描述：同步历史心率
 */
public final class SyncHisHeartRateCommand extends BaseCommand<Void> {
    public SyncHisHeartRateCommand() {
        super(null);
    }
}
