/*
 * Parameterless request for historical step data; the BaseCommand parameter is null.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.iot.sdk.apis.ble.impl.BaseCommand;

/**
 * 描述：同步历史计步
 */
public final class SyncHisStepsCommand extends BaseCommand<Void> {
    public SyncHisStepsCommand() {
        super(null);
    }
}
