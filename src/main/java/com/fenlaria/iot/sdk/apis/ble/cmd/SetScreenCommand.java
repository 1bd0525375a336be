/*
 * Screen-settings command; the ScreenSettings argument is forwarded as the BaseCommand parameter
 * without validation.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.iot.sdk.apis.ble.impl.BaseCommand;
import com.fenlaria.watch.adapter.bean.settings.ScreenSettings;

/**
 * 描述：设置屏幕信息
 */
public final class SetScreenCommand extends BaseCommand<ScreenSettings> {
    public SetScreenCommand(ScreenSettings screenSettings) {
        super(screenSettings);
    }
}
