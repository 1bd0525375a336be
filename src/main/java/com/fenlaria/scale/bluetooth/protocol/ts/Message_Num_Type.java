/*
 * Maps a profile value of 0 or 1 to the unlocked or locked state, each with a Chinese remark.
 */
package com.fenlaria.scale.bluetooth.protocol.ts;

/**
 * Profile bit 0: whether the scale has locked its reading.
 */
public enum Message_Num_Type {
    NUM_UNLOCKED(0, "未锁定"),
    NUM_LOCKED(1, "锁定");

    private int type;
    private String remark;

    Message_Num_Type(int type, String remark) {
        this.type = type;
        this.remark = remark;
    }

    /**
     * Any other value, for example 2, throws IllegalArgumentException rather than returning null.
     * This static valueOf(int) overloads the enum's built-in valueOf(String).
     */
    public static Message_Num_Type valueOf(int profile) {
        switch (profile) {
            case 0:
                return NUM_UNLOCKED;
            case 1:
                return NUM_LOCKED;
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
}
