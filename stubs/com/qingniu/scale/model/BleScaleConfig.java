// Stand-in for the QN scale SDK's scale settings: the unit the scale shows (UNIT_* values).
package com.qingniu.scale.model;

public class BleScaleConfig {
    public static final int UNIT_KG = 0;
    public static final int UNIT_LB = 1;
    public static final int UNIT_JIN = 2;
    public static final int UNIT_ST = 3;

    private int scaleUnit = UNIT_KG;

    public int getScaleUnit() {
        return scaleUnit;
    }

    public void setScaleUnit(int scaleUnit) {
        this.scaleUnit = scaleUnit;
    }
}
