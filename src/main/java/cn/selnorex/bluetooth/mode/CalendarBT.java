/*
 * Plain holder for one calendar entry: date and time parts, an area value, text and reminder lead
 * minutes, with no logic of its own.
 */
package cn.selnorex.bluetooth.mode;

import java.util.List;

/**
 * 日历日视图的一条日程
 */
public class CalendarBT {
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
