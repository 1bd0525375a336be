package com.fenlaria.sport.scale.bean;

/**
 * One weighing of a member, newest first in the list. flagTime is yyyy-MM-dd HH:mm:ss, birthday
 * yyyy-MM-dd; resistance is empty or "0" when the scale measured no impedance.
 */
public class DateWeightRecord {
    private String flagTime;
    private String value;
    private String height;
    private String gender;
    private String birthday;
    private String resistance;

    public String getFlagTime() {
        return flagTime;
    }

    public String getValue() {
        return value;
    }

    public String getHeight() {
        return height;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getResistance() {
        return resistance;
    }
}
