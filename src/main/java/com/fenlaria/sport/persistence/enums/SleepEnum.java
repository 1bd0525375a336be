/*
 * Sleep type codes: AWAKE, LIGHT and DEEP use 0 to 2, while BEGIN and END use -1 and -2.
 */
package com.fenlaria.sport.persistence.enums;

/**
 * 睡眠类型
 */

public enum SleepEnum {
    AWAKE(0),
    LIGHT(1),
    DEEP(2),
    BEGIN(-1),
    END(-2);

    private int value;

    SleepEnum(int type) {
        this.value = type;
    }

    public int getValue() {
        return value;
    }

    /**
     * Overloads the compiler-generated valueOf(String); an unknown code gives null.
     */
    public static SleepEnum valueOf(int value) {
        for (SleepEnum se : SleepEnum.values()) {
            if (se.value == value) {
                return se;
            }
        }
        return null;
    }
}
