/*
 * Converts a weight in kilograms to a display unit and rounds values for display.
 */
package app.net;

import com.qingniu.scale.model.BleScaleConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class WeightFormatter {

    /**
     * A weight in kg shown in a scale unit (BleScaleConfig.UNIT_*) with one decimal, e.g. 65.3
     * kg as "144.0lb".
     */
    public static String format(double weightKg, int scaleUnit) {
        double value;
        String unit;
        switch (scaleUnit) {
            case BleScaleConfig.UNIT_LB:
                // 0.45359237 kg per pound: 65.3 / 0.45359237 ≈ 143.96, shown as 144.0.
                value = weightKg / 0.45359237;
                unit = "lb";
                break;
            case BleScaleConfig.UNIT_JIN:
                // One jin is half a kilogram, so 65.3 kg is 130.6.
                value = weightKg * 2;
                unit = "斤";
                break;
            case BleScaleConfig.UNIT_ST:
                // 6.35029318 kg per stone: 65.3 kg gives about 10.28, shown as 10.3.
                value = weightKg / 6.35029318;
                unit = "st";
                break;
            default:
                value = weightKg;
                unit = "kg";
        }
        // Going through String.valueOf rounds the double's shortest decimal text, so 2.05 becomes
        // 2.1 rather than following the binary value just below it.
        return new BigDecimal(String.valueOf(value)).setScale(1, RoundingMode.HALF_UP).toPlainString() + unit;
    }

    /**
     * Rounded half up, e.g. 600.5 gives 601.
     */
    public static int toInt(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(0, RoundingMode.HALF_UP).intValue();
    }
}
