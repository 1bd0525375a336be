/*
 * Parameterless request for historical sleep data; the BaseCommand parameter is null.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.iot.sdk.apis.ble.impl.BaseCommand;

/**
 * 描述：同步历史睡眠
 */
public final class SyncHisSleepCommand extends BaseCommand<Void> {
    public SyncHisSleepCommand() {
        super(null);
    }

}
