// Stand-in for the QN scale SDK's unit conversion: a scale unit (BleScaleConfig.UNIT_*) to the
// unit byte of the phone's enhanced advertisement (1 kg, 2 lb, 4 jin, 8 st).
package com.qingniu.scale.decoder.utils;

import com.qingniu.scale.model.BleScaleConfig;

public class UnitTransform {

    public static int bleToBroadcast(int scaleUnit) {
        switch (scaleUnit) {
            case BleScaleConfig.UNIT_LB:
                return 2;
            case BleScaleConfig.UNIT_JIN:
                return 4;
            case BleScaleConfig.UNIT_ST:
                return 8;
            default:
                return 1;
        }
    }
}
