/*
 * Maps the two decimal-place bits of the profile byte to a multiplier (matrix) that turns the raw
 * integer weight into a value in the scale's unit: code 0 gives ×0.1, 1 gives ×1, 2 gives ×0.01.
 */
package com.fenlaria.scale.bluetooth.protocol.ts;

public enum  Message_Decimal {
    PLACE_ONE(0, "一位小数", 0.1f),
    PLACE_ZERO(1, "0位小数", 1f),
    PLACE_TWO(2, "两位小数", 0.01f);

    private int type;
    private String remark;
    private float matrix;

    Message_Decimal(int type, String remark, float matrix) {
        this.type = type;
        this.remark = remark;
        this.matrix = matrix;
    }

    /**
     * Overloads the enum's built-in valueOf(String); code 3, the only other value two bits can
     * hold, throws IllegalArgumentException.
     */
    public static Message_Decimal valueOf(int profile) {
        switch (profile) {
            case 0:
                return PLACE_ONE;
            case 1:
                return PLACE_ZERO;
            case 2:
                return PLACE_TWO;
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

    public float getMatrix() {
        return matrix;
    }
}
