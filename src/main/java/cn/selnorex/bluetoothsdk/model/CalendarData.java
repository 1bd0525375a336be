/*
 * Mutable public record for one calendar entry. reminderList can hold several lead times. There is
 * no constructor, so fields start at zero or null.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;
import java.util.List;

public class CalendarData implements Serializable {
    public int flag;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int min;
    public int second;
    public int area;
    public String content;
    /** 提前提醒的分钟数 */
    public List<Integer> reminderList;
}
