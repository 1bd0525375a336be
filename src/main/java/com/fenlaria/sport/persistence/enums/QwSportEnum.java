/*
 * Maps a second set of numeric sport-type codes, with no display names, to constants; the codes
 * are sparse and run from 0 to 22.
 */
package com.fenlaria.sport.persistence.enums;

public enum QwSportEnum {

    STATUS_UNKNOWN(0),
    STATUS_OUT_WALK(1),//户外走
    STATUS_OUT_RUN(2),//户外跑
    STATUS_IN_RUN(3),//室内跑
    STATUS_CLIMB(4), //爬楼
    STATUS_OUT_BICYCLE(11),//户外骑行
    STATUS_YOU_GA(14),//瑜伽
    STATUS_SWIM(18),//游泳
    STATUS_IN_BICYCLE(20),//骑车模式
    STATUS_IN_WALK(21),//走路模式
    STATUS_FREE_TRAIN(22);//自由训练模式


    private int value;

    QwSportEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear scan; a code with no constant, for example 5, returns null, so callers must check the
     * result.
     */
    public static QwSportEnum match(int value) {
        for (QwSportEnum qse : QwSportEnum.values()) {
            if (qse.value == value) {
                return qse;
            }
        }
        return null;
    }

}
