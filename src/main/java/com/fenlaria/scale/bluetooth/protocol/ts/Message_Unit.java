/*
 * Turns a profile's unit code into one of three units, each carrying its code, display label and
 * multiplier, so readings in that unit can be converted to kilograms.
 */
package com.fenlaria.scale.bluetooth.protocol.ts;

/**
 * Profile bits 3-4: the unit the scale reports in, with its factor to kg.
 */
public enum Message_Unit {
    UNIT_JIN(0, "斤", 0.5f),
    UNIT_KG(1, "kg", 1f),
    UNIT_LB(2, "lb", 0.45359237f);

    private int type;
    private String remark;
    private float toKg;

    Message_Unit(int type, String remark, float toKg) {
        this.type = type;
        this.remark = remark;
        this.toKg = toKg;
    }

    /**
     * Only codes 0 to 2 are accepted; any other, such as 3, throws IllegalArgumentException.
     */
    public static Message_Unit valueOf(int profile) {
        switch (profile) {
            case 0:
                return UNIT_JIN;
            case 1:
                return UNIT_KG;
            case 2:
                return UNIT_LB;
            default:
                throw new IllegalArgumentException("invalid value");
        }
    }

    public int getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The value is multiplied by the unit's factor, e.g. 10 jin × 0.5 = 5 kg, and 2 lb ≈ 0.907 kg.
     */
    public float toKg(float value) {
        return value * toKg;
    }
}
