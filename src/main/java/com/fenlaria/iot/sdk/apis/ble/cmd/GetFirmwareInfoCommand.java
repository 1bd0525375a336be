/*
 * Parameterless request for firmware information; its BaseCommand parameter is null because the
 * request carries no data.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.iot.sdk.apis.ble.impl.BaseCommand;

/**
 * 描述：获取固件信息，一般用于OTA
 */
public final class GetFirmwareInfoCommand extends BaseCommand<Void> {
    public GetFirmwareInfoCommand() {
        super(null);
    }
}
