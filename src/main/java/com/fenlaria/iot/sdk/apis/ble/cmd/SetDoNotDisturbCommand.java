/*
 * Command whose parameter is a DoNotDisturb setting, handed straight to BaseCommand without
 * checks.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.iot.sdk.apis.ble.impl.BaseCommand;
import com.fenlaria.watch.adapter.bean.settings.DoNotDisturb;

/**
 * 描述：设置免打扰时间
 */
public final class SetDoNotDisturbCommand extends BaseCommand<DoNotDisturb> {
    public SetDoNotDisturbCommand(DoNotDisturb dnd) {
        super(dnd);
    }
}
