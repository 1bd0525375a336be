/*
 * Maps the sport-mode codes of one watch family to constants with Chinese display names, and match
 * turns a raw code back into its constant.
 */
package com.fenlaria.watch.adapter.enums;

/**
 * 运动模式
 *
 */
@SuppressWarnings("unused")
public enum AppscomSportEnum {

    STATUS_UNKNOWN(0, "未知"),
    STATUS_OUT_WALK(1,"户外健走"),
    STATUS_OUT_RUN(2,"户外跑步"),
    STATUS_SIT_UPS(3,"仰卧起坐"),
    STATUS_SWIM(4,"游泳"),
    STATUS_OUT_BICYCLE(5,"户外骑行"),
    STATUS_CLIMB(7,"登山"),
    STATUS_REST(8,"静止"),
    STATUS_SIT(9,"静坐"),
    STATUS_IN_BICYCLE(10, "室内单车");

    private int value;
    private String sportName;

    AppscomSportEnum(int value, String sportName) {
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
     * A linear scan over all constants. A code with no constant, such as 6 in the gap between 5
     * and 7, yields null, so callers must check the result.
     */
    public static AppscomSportEnum match(int value){
        for (AppscomSportEnum ase: values()){
            if (ase.value == value) return ase;
        }
        return null;
    }


}
