/*
 * Implements the scale library's resistance hook in two ways. adjustResistance clamps the measured
 * 50 and 500 resistances to a band around baseline values given to the constructor and leaves
 * readings inside the band untouched. eightElectrodesAdjustResistance ignores those baselines. It
 * passes the user and eleven values held in fields, each set through its own setter, into the
 * measurement's single- or dual-mode body calculation. Any setter not called before that leaves
 * its field at 0.0.
 */
package app.scale.adjust;

import app.net.WeightFormatter;

import com.qingniu.qnble.utils.QNLogUtils;
import com.qingniu.scale.config.ResistanceAdjust;
import com.qingniu.scale.model.BleScaleData;
import com.qingniu.scale.model.ScaleMeasuredBean;

public class ResistanceAdjuster implements ResistanceAdjust {
    private double sexFlag;
    private double heightCm;
    private double ageYears;
    private double activityLevel;
    private double electrodeFactor;
    private double resistanceCorrection;
    private double calibrationFactor;
    private double thresholdFactor;
    private double weightKg;
    private double bmiFactor;
    private double statureFactor;
    private int baselineResistance50;
    private int baselineResistance500;
    /**
     * Boxed, so it must be non-null whenever adjustResistance reaches the band calculation,
     * because unboxing null throws NullPointerException.
     */
    private Double tolerancePercent;

    public ResistanceAdjuster(int baselineR50, int baselineR500, Double tolerancePercent) {
        this.baselineResistance50 = baselineR50;
        this.baselineResistance500 = baselineR500;
        this.tolerancePercent = tolerancePercent;
    }

    public void setElectrodeFactor(double electrodeFactor) {
        this.electrodeFactor = electrodeFactor;
    }

    @Override
    public ScaleMeasuredBean adjustResistance(ScaleMeasuredBean scaleBean) {
        BleScaleData bodyData = scaleBean.getData();
        int r50 = bodyData.getResistance50();
        int r500 = bodyData.getResistance500();
        // A zero r50 reading is returned unchanged without any check of r500.
        if (r50 == 0) return scaleBean;

        // The band half-width is tolerancePercent times 20; for example, tolerancePercent 1.5
        // gives a threshold of 30.
        double threshold = this.tolerancePercent * 20.0;
        int diff50 = r50 - this.baselineResistance50;
        int diff500 = r500 - this.baselineResistance500;

        // Worked example: with baseline 500 and threshold 30, a reading of 560 gives diff 60 and
        // is moved to 530, while a reading of 480 (diff -20) is kept. The value is written back
        // into the same BleScaleData, so the returned bean is the input changed in place.
        if (Math.abs(diff50) > threshold) {
            double adjusted50 = (diff50 > 0) ?
                    (this.baselineResistance50 + threshold) :
                    (this.baselineResistance50 - threshold);
            bodyData.setResistance50(WeightFormatter.toInt(adjusted50));
        }

        // The same clamp is applied to the 500 reading independently, so one reading can be
        // clamped while the other is not.
        if (Math.abs(diff500) > threshold) {
            double adjusted500 = (diff500 > 0) ?
                    (this.baselineResistance500 + threshold) :
                    (this.baselineResistance500 - threshold);
            bodyData.setResistance500(WeightFormatter.toInt(adjusted500));
        }
        return scaleBean;
    }

    public void setResistanceCorrection(double resistanceCorrection) {
        this.resistanceCorrection = resistanceCorrection;
    }

    public void setCalibrationFactor(double calibrationFactor) {
        this.calibrationFactor = calibrationFactor;
    }

    public void setThresholdFactor(double thresholdFactor) {
        this.thresholdFactor = thresholdFactor;
    }

    public void setBmiFactor(double bmiFactor) {
        this.bmiFactor = bmiFactor;
    }

    @Override
    public ScaleMeasuredBean eightElectrodesAdjustResistance(ScaleMeasuredBean scaleBean, boolean isSingleBLE) {
        // Both branches pass the same fields in the same order, statureFactor first and
        // resistanceCorrection last; reordering them changes which factor each library parameter
        // receives.
        if (isSingleBLE) {
            QNLogUtils.logAndWrite("Eight", "进行单蓝牙八电极拟合");
            scaleBean.getData().calcSingleSpecialtyBodyData(
                    scaleBean.getUser(),
                    this.statureFactor,
                    this.ageYears,
                    this.sexFlag,
                    this.weightKg,
                    this.activityLevel,
                    this.heightCm,
                    this.calibrationFactor,
                    this.electrodeFactor,
                    this.bmiFactor,
                    this.thresholdFactor,
                    this.resistanceCorrection
            );
        } else {
            QNLogUtils.logAndWrite("Eight", "进行双模八电极拟合");
            scaleBean.getData().calcDoubleSpecialtyBodyData(
                    scaleBean.getUser(),
                    this.statureFactor,
                    this.ageYears,
                    this.sexFlag,
                    this.weightKg,
                    this.activityLevel,
                    this.heightCm,
                    this.calibrationFactor,
                    this.electrodeFactor,
                    this.bmiFactor,
                    this.thresholdFactor,
                    this.resistanceCorrection
            );
        }
        return scaleBean;
    }

    public void setSexFlag(double sexFlag) {
        this.sexFlag = sexFlag;
    }

    public void setHeightCm(double heightCm) {
        this.heightCm = heightCm;
    }

    public void setAgeYears(double ageYears) {
        this.ageYears = ageYears;
    }

    public void setActivityLevel(double activityLevel) {
        this.activityLevel = activityLevel;
    }

    public void setWeightKg(double weightKg) {
        this.weightKg = weightKg;
    }

    public void setStatureFactor(double statureFactor) {
        this.statureFactor = statureFactor;
    }
}
