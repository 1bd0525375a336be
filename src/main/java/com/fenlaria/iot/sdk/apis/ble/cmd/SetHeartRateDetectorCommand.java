/*
 * Command whose parameter is a HeartRateDetector setting; the constructor passes it to BaseCommand
 * without any checks.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.iot.sdk.apis.ble.impl.BaseCommand;
import com.fenlaria.watch.adapter.bean.settings.HeartRateDetector;

/**
 * 描述：设置心率检测
 */
public final class SetHeartRateDetectorCommand extends BaseCommand<HeartRateDetector> {

    public SetHeartRateDetectorCommand(HeartRateDetector heartRateDetector) {
        super(heartRateDetector);
    }
}
