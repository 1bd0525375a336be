/*
 * Serializable reminder record set in one constructor call that takes thirteen arguments in field
 * order.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;

public class ReminderData implements Serializable {
    public int id;
    public int type;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int min;
    public int shock;
    public int cycle;
    public boolean status;
    public int repeatType;
    public int repeatValue;
    public String content;

    /**
     * Eleven of the arguments are ints, so a swapped pair such as hour and min compiles without
     * warning. status is the only boolean and content the only string, so those two cannot be
     * misplaced silently.
     */
    public ReminderData(int id, int type, int year, int month, int day, int hour, int min, int shock, int cycle,
                        boolean status, int repeatType, int repeatValue, String content) {
        this.id = id;
        this.type = type;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.shock = shock;
        this.cycle = cycle;
        this.status = status;
        this.repeatType = repeatType;
        this.repeatValue = repeatValue;
        this.content = content;
    }
}
