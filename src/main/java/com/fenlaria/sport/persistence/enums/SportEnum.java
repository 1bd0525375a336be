/*
 * Maps sport-type codes to constants with Chinese display names; the constants are not declared in
 * code order, so lookup must compare values, not ordinals.
 */
package com.fenlaria.sport.persistence.enums;

public enum SportEnum {

    STATUS_UNKNOWN(0, "未知"),
    STATUS_WALK(8, "步行"),//走路模式
    STATUS_OUT_WALK(15, "户外健走"),//户外走
    STATUS_RUN(9, "跑步状态"),
    STATUS_OTHER(10, "其他交通工具"),//其他交通工具
    STATUS_REST(11, "静止"),//静止模式
    STATUS_OUT_BICYCLE(19, "户外骑行"),//户外骑行
    STATUS_CLIMB(13, "登山"), //爬楼
    STATUS_SWIM(14, "游泳"),//游泳
    STATUS_OUT_RUN(16, "户外跑步"),//户外跑
    STATUS_IN_BICYCLE(17, "室内单车"),//室内单车
    STATUS_IN_RUN(18, "室内跑步"),
    STATUS_YOU_GA(20, "瑜伽"),
    STATUS_FREE_TRAIN(21, "自由训练"),
    STATUS_IN_WALK(22, "室内健走"),
    STATUS_BALL(23, "球类运动"),
    STATUS_ROPE_SKIPPING(24, "跳绳");

    private final int value;
    private final String sportName;

    SportEnum(int value, String sportName) {
        this.value = value;
        this.sportName = sportName;
    }

    public int getValue() {
        return value;
    }

    public String getSportName() {
        return sportName;
    }

    /**
     * Unlike the sibling enums, a miss returns STATUS_UNKNOWN instead of null; for example,
     * match(12) gives STATUS_UNKNOWN because no constant uses 12. Every code is unique, so the
     * first match is the only one.
     */
    public static SportEnum match(int value) {
        for (SportEnum se : SportEnum.values()) {
            if (se.value == value) {
                return se;
            }
        }
        return STATUS_UNKNOWN;
    }
}
