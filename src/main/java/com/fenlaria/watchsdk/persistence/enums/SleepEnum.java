/*
 * Maps integer sleep-stage codes to named constants; valueOf(int) scans the constants in order and
 * returns null for any code not listed.
 */
package com.fenlaria.watchsdk.persistence.enums;

public enum SleepEnum {
    AWAKE(0),
    LIGHT(1),
    DEEP(2),
    BEGIN(-1),
    END(-2);

    private int value;

    SleepEnum(int type) {
        value = type;
    }

    public int getValue() {
        return value;
    }

    public static SleepEnum valueOf(int value) {
        for (SleepEnum s : values()) {
            if (s.value == value) return s;
        }
        return null;
    }
}
