/*
 * Parameterless find-watch command; the BaseCommand parameter is always null here.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.iot.sdk.apis.ble.impl.BaseCommand;

/**
 * 描述：找手表
 */
public final class FindWatchCommand extends BaseCommand<Void> {
    public FindWatchCommand() {
        super(null);
    }
}
