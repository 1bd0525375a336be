/*
 * Body-temperature settings command whose parameter is the BodyTemperatureSettings given.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.iot.sdk.apis.ble.impl.BaseCommand;
import com.fenlaria.watch.adapter.bean.settings.BodyTemperatureSettings;

/**
 * 描述：设置体温
 */
public final class SetBodyTemperatureCommand extends BaseCommand<BodyTemperatureSettings> {
    /**
     * Protected on a final class, so only code in this package can create it.
     */
    protected SetBodyTemperatureCommand(BodyTemperatureSettings bodyTemperatureSettings) {
        super(bodyTemperatureSettings);
    }
}
