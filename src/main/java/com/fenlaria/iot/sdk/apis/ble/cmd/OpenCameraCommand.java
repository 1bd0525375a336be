/*
 * Camera command carrying a boxed Boolean open flag as its parameter, so null can also be passed.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.iot.sdk.apis.ble.impl.BaseCommand;

/**
 * 描述：打开自拍
 */
public final class OpenCameraCommand extends BaseCommand<Boolean> {
    public OpenCameraCommand(Boolean open) {
        super(open);
    }
}
