/*
 * Parameterless request for historical sports data; the BaseCommand parameter is null.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.iot.sdk.apis.ble.impl.BaseCommand;

/**
 * 描述：同步历史运动
 */
public final class SyncHisSportsCommand extends BaseCommand<Void> {
    public SyncHisSportsCommand() {
        super(null);
    }
}
