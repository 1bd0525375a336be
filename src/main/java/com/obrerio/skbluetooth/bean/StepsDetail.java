/*
 * One hour's step record: date in yy, mm and dd, the hour in hh, and that hour's step, calorie and
 * distance totals.
 */
package com.obrerio.skbluetooth.bean;

/**
 * 每小时的计步数据
 */

public class StepsDetail {
    public int yy;
    public int mm;
    public int dd;
    public int hh;
    public int step;
    public int calorie;
    public int distance;

    @Override
    public String toString() {
        return "{年=" + yy +
                ", 月=" + mm +
                ", 日=" + dd +
                ", 时=" + hh +
                ", 步数=" + step +
                ", 卡路里=" + calorie +
                ", 距离=" + distance +
                '}';
    }
}
