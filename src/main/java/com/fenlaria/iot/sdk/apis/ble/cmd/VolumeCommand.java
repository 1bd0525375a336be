/*
 * Command object whose single Integer parameter is handed unchanged to the base command.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.iot.sdk.apis.ble.impl.BaseCommand;

/**
 * 设置音量
 */

public final class VolumeCommand extends BaseCommand<Integer> {
    public VolumeCommand(Integer parameter) {
        super(parameter);
    }
}
