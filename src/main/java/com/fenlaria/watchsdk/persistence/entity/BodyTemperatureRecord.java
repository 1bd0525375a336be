/*
 * Holds one body-temperature reading on top of the shared SportBase fields: the temperature, the
 * measuring mode, skin and ambient readings, and a period timestamp. Equality and hashing cover
 * only these five fields and never call the superclass, so two records that differ only in
 * inherited fields compare equal.
 */
package com.fenlaria.watchsdk.persistence.entity;

import java.util.Objects;

public class BodyTemperatureRecord extends SportBase {

    /**
     * 体温
     */
    private double temperature;

    /**
     * 测量模式
     * 0x01 皮温 (常温)
     * <p>
     * 0x02 腋温 (体温)
     */
    private int mode;

    /**
     * 皮温
     */
    private double surfaceTemperature;

    /**
     * 环境温
     */
    private double ambientTemperature;

    /**
     * 时段总计所用的时间戳
     */
    private long flagTime;

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public long getFlagTime() {
        return flagTime;
    }

    public void setFlagTime(long flagTime) {
        this.flagTime = flagTime;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public double getSurfaceTemperature() {
        return surfaceTemperature;
    }

    public void setSurfaceTemperature(double surfaceTemperature) {
        this.surfaceTemperature = surfaceTemperature;
    }

    public double getAmbientTemperature() {
        return ambientTemperature;
    }

    public void setAmbientTemperature(double ambientTemperature) {
        this.ambientTemperature = ambientTemperature;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BodyTemperatureRecord that = (BodyTemperatureRecord) o;
        // Double.compare is used instead of == so NaN equals NaN and 0.0 differs from -0.0, which
        // keeps equals consistent with the boxed Double hashes that Objects.hash produces below.
        return Double.compare(that.temperature, temperature) == 0 &&
                mode == that.mode &&
                Double.compare(that.surfaceTemperature, surfaceTemperature) == 0 &&
                Double.compare(that.ambientTemperature, ambientTemperature) == 0 &&
                Objects.equals(flagTime, that.flagTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(temperature, flagTime, mode, surfaceTemperature, ambientTemperature);
    }
}
