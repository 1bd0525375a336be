/*
 * Weather-sync command; the Weather object given becomes its BaseCommand parameter, unchecked.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.iot.sdk.apis.ble.impl.BaseCommand;
import com.fenlaria.watch.adapter.bean.data.Weather;

/**
 * 描述：同步天气
 */
public final class SetWeatherCommand extends BaseCommand<Weather> {
    public SetWeatherCommand(Weather weather) {
        super(weather);
    }
}
