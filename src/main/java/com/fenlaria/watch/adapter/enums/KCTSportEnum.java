/*
 * Lists the sport-type codes of a second watch family, numbered differently from the other sport
 * enums, and resolves raw codes back to their constants.
 */
package com.fenlaria.watch.adapter.enums;

/**
 * 运动类型
 *
 */
public enum KCTSportEnum {

    STATUS_UNKNOWN(0),
    STATUS_OUT_WALK(1),
    STATUS_OUT_RUN(2),
    STATUS_IN_RUN(3),
    STATUS_CLIMB(4),
    STATUS_OUT_BICYCLE(11),
    STATUS_YOU_GA(14),
    STATUS_SWIM(18),
    STATUS_IN_BICYCLE(20),
    STATUS_IN_WALK(21),
    STATUS_FREE_TRAIN(22);


    private int value;

    KCTSportEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for any unlisted code, for example 5 or 12.
     */
    public static KCTSportEnum match(int value) {
        for (KCTSportEnum kctse : values()) {
            if (kctse.value == value) return kctse;
        }
        return null;
    }
}
