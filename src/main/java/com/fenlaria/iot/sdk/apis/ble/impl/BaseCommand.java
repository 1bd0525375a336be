/*
 * Base for commands that take one parameter and no callback at construction; the callback is
 * attached later through setCallback, which here only delegates to the parent.
 */
package com.fenlaria.iot.sdk.apis.ble.impl;

import com.fenlaria.iot.sdk.apis.ble.cmd.Callback;
import com.fenlaria.iot.sdk.apis.ble.cmd.CallbackParameterCommand;

public abstract class BaseCommand<I> extends CallbackParameterCommand<I> {

    protected BaseCommand(I parameter) {
        super(parameter, null);
    }

    @Override
    protected void setCallback(Callback callback) {
        super.setCallback(callback);
    }

}
