/*
 * Sleep-stage codes, plus two negative markers for the start and end of a sleep record.
 */
package com.fenlaria.watch.adapter.enums;

public enum SleepEnum {

    AWAKE(0x00),
    LIGHT(0x01),
    DEEP(0x02),
    BEGIN(-1),//起始
    END(-2);  //结束

    private int value;

    SleepEnum(int type) {
        this.value = type;
    }

    public int getValue() {
        return value;
    }

    /**
     * Overloads the built-in valueOf(String), and an unknown code returns null.
     */
    public static SleepEnum valueOf(int value){

        for (SleepEnum se : values()){
            if (se.value == value) return se;
        }

        return null;
    }
}
