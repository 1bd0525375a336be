/*
 * Maps numeric sport-type codes to constants that carry Chinese display names, and maps a code
 * back to its constant by a linear lookup.
 */
package com.fenlaria.sport.persistence.enums;

public enum LySportEnum {

    STATUS_UNKNOWN(0, "未知"),
    STATUS_OUT_WALK(1, "户外健走"),//户外走
    STATUS_OUT_RUN(2, "户外跑步"),//户外跑
    STATUS_SIT_UPS(3, "仰卧起坐"),
    STATUS_SWIM(4, "游泳"),
    STATUS_OUT_BICYCLE(5, "户外骑行"),//户外骑行
    STATUS_CLIMB(7, "登山"),
    STATUS_REST(8, "静止"),//静止
    STATUS_SIT(9, "静坐"),
    STATUS_IN_BICYCLE(10, "室内单车");//室内单车

    private int value;
    private String sportName;

    LySportEnum(int value, String sportName) {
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
     * Scans every constant because the codes are not contiguous (6 is absent); an unmatched code
     * such as 6 yields null, not STATUS_UNKNOWN.
     */
    public static LySportEnum match(int value) {
        for (LySportEnum lse : LySportEnum.values()) {
            if (lse.value == value) {
                return lse;
            }
        }
        return null;
    }

}
