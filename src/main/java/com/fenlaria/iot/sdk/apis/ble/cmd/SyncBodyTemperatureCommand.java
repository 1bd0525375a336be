/*
 * Body-temperature sync command carrying a BodyTemperature and reporting completion to a Callback
 * through CallbackParameterCommand; only this package can construct it.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.watch.adapter.bean.data.BodyTemperature;

/**
 * 描述：同步体温数据
 */
public final class SyncBodyTemperatureCommand extends CallbackParameterCommand<BodyTemperature> {
    protected SyncBodyTemperatureCommand(BodyTemperature bodyTemperature, Callback callback) {
        super(bodyTemperature, callback);
    }
}
