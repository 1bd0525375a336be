/*
 * Result of one measurement. convertDataWithPhysiqueCalculation copies weight, BMI, body fat, both
 * resistances, heart rate and time from a BleScaleData, and setUser attaches the person the
 * measurement belongs to.
 */
package com.qn.device.out;

import com.qingniu.scale.model.BleScaleData;

import java.util.Date;

/**
 * One finished measurement as the app receives it.
 */
public class QNScaleData {
    private QNUser user;
    private double weight;
    private double bmi;
    private double bodyFat;
    private int resistance50;
    private int resistance500;
    private int heartRate;
    private Date measureTime;

    /**
     * Takes BMI and body fat exactly as the BleScaleData reports them and does no calculation of
     * its own; it returns this for chaining, as QNScaleStoreData.generateScaleData uses it.
     */
    public QNScaleData convertDataWithPhysiqueCalculation(BleScaleData data) {
        weight = data.getWeight();
        bmi = data.getBmi();
        bodyFat = data.getBodyFat();
        resistance50 = data.getResistance50();
        resistance500 = data.getResistance500();
        heartRate = data.getHeartRate();
        measureTime = data.getMeasureTime();
        return this;
    }

    /**
     * Package-private, so only classes in this package, such as QNScaleStoreData, attach the user.
     */
    void setUser(QNUser user) {
        this.user = user;
    }

    public QNUser getUser() {
        return user;
    }

    public double getWeight() {
        return weight;
    }

    public double getBmi() {
        return bmi;
    }

    /**
     * 体脂率 (%)
     */
    public double getBodyFat() {
        return bodyFat;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    @Override
    public String toString() {
        return "QNScaleData{weight=" + weight + ", bmi=" + bmi + ", bodyFat=" + bodyFat + ", resistance50=" + resistance50
                + ", resistance500=" + resistance500 + ", heartRate=" + heartRate + ", measureTime=" + measureTime + '}';
    }
}
