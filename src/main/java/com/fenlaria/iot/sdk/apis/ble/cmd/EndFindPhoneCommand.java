/*
 * Parameterless command ending find-phone; BaseCommand always receives null as its parameter.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.iot.sdk.apis.ble.impl.BaseCommand;

/**
 * 描述：找手机结束
 */
public final class EndFindPhoneCommand extends BaseCommand<Void> {
    public EndFindPhoneCommand() {
        super(null);
    }
}
