/*
 * Holds one fixed-layout reminder as public fields, all set by one thirteen-argument constructor;
 * the class itself contains no encoding logic.
 */
package cn.selnorex.bluetooth.mode;

/**
 * 旧版提醒（固定布局）
 */
public class ReminderBT {
    public int index;
    public int type;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int min;
    public int shock;
    /**
     * cycle is stored as a byte rather than an int, so any value above 127 reads back negative
     * when widened to a number.
     */
    public byte cycle;
    public boolean enable;
    public int repeatType;
    public int repeatValue;
    public String content;

    public ReminderBT(int index, int type, int year, int month, int day, int hour, int min, int shock, byte cycle,
                      boolean enable, int repeatType, int repeatValue, String content) {
        this.index = index;
        this.type = type;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.shock = shock;
        this.cycle = cycle;
        this.enable = enable;
        this.repeatType = repeatType;
        this.repeatValue = repeatValue;
        this.content = content;
    }
}
