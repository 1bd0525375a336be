// Stand-in for the QN scale SDK's conversion of the app's unit (QNUnit) to the scale's unit
// (BleScaleConfig.UNIT_*); an unknown unit becomes kg.
package qnsdk.core.internal.config;

import com.qingniu.scale.model.BleScaleConfig;
import com.qn.device.constant.QNUnit;

public class UnitConverter {

    public static int toScaleUnit(int unit) {
        switch (unit) {
            case QNUnit.WEIGHT_UNIT_LB:
                return BleScaleConfig.UNIT_LB;
            case QNUnit.WEIGHT_UNIT_JIN:
                return BleScaleConfig.UNIT_JIN;
            case QNUnit.WEIGHT_UNIT_ST:
                return BleScaleConfig.UNIT_ST;
            default:
                return BleScaleConfig.UNIT_KG;
        }
    }
}
