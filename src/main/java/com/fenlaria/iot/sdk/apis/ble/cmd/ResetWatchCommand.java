/*
 * Parameterless watch-reset command; BaseCommand receives null because no data accompanies it.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.iot.sdk.apis.ble.impl.BaseCommand;

/**
 * 描述：重置手表
 */
public final class ResetWatchCommand extends BaseCommand<Void> {
    public ResetWatchCommand() {
        super(null);
    }
}
