// Stand-in for the QN scale SDK's measurement. The vendor's body-composition engine is not
// rebuilt: initWithAthlete derives BMI and a body-fat estimate from weight, height, age and
// gender (Deurenberg's formula), and the eight-electrode fits keep the factors they are given.
package com.qingniu.scale.model;

import java.io.Serializable;
import java.util.Date;

public class BleScaleData implements Serializable {
    private String mac;
    private double weight;
    private Date measureTime;
    private int resistance50;
    private int resistance500;
    private int heartRate;
    private int algorithm;
    private double bmi;
    private double bodyFat;
    private double[] specialtyFactors;
    private boolean specialtySingleBle;

    /**
     * Fills BMI and body fat (percent) for this weight; athletes (athleteType 1) get the
     * estimate lowered by a tenth.
     */
    public void initWithAthlete(int algorithm, int height, int age, int gender, int athleteType) {
        this.algorithm = algorithm;
        if (height <= 0 || weight <= 0) {
            return;
        }
        double meters = height / 100.0;
        bmi = weight / (meters * meters);
        double fat = 1.2 * bmi + 0.23 * age - 10.8 * (gender == BleUser.GENDER_MALE ? 1 : 0) - 5.4;
        if (athleteType == 1) {
            fat *= 0.9;
        }
        bodyFat = Math.max(0, fat);
    }

    public void calcSingleSpecialtyBodyData(BleUser user, double... factors) {
        specialtyFactors = factors.clone();
        specialtySingleBle = true;
    }

    public void calcDoubleSpecialtyBodyData(BleUser user, double... factors) {
        specialtyFactors = factors.clone();
        specialtySingleBle = false;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
    }

    public int getResistance50() {
        return resistance50;
    }

    public void setResistance50(int resistance50) {
        this.resistance50 = resistance50;
    }

    public int getResistance500() {
        return resistance500;
    }

    public void setResistance500(int resistance500) {
        this.resistance500 = resistance500;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public double getBmi() {
        return bmi;
    }

    public double getBodyFat() {
        return bodyFat;
    }
}
