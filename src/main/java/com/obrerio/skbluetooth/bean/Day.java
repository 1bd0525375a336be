/*
 * Single-bit weekday flags that double from Monday 0x01 to Sunday 0x40, so several days fit in one
 * byte through bitwise OR; Monday | Wednesday gives 0x05.
 */
package com.obrerio.skbluetooth.bean;

public class Day {

    /**
     * 周一
     */
    public final static byte MONDAY = 0x01;
    /**
     * 周二
     */
    public final static byte TUESDAY = 0x02;
    /**
     * 周三
     */
    public final static byte WEDNESDAY = 0x04;
    /**
     * 周四
     */
    public final static byte THURSDAY = 0x08;
    /**
     * 周五
     */
    public final static byte FRIDAY = 0x10;
    /**
     * 周六
     */
    public final static byte SATURDAY = 0x20;
    /**
     * 周日
     */
    public final static byte SUNDAY = 0x40;
}
