/*
 * Describes a reminder and computes a checksum over its settings. Builder marks an optional field
 * as absent with -1, an empty custom type or a null object. getCRC skips absent fields, joins the
 * rest in a fixed order and hands the bytes to ByteUtil.calculateCRC. Index and id never enter the
 * checksum. The nested Date, Time and Repeat classes are plain serializable holders that getCRC
 * reads field by field.
 */
package cn.selnorex.bluetoothsdk.model;

import android.text.TextUtils;

import cn.selnorex.bluetoothsdk.util.ByteUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 提醒较复杂参数
 */
public class ReminderExData implements Serializable {

    /**
     * Changing it stops existing serialized instances from deserializing.
     */
    private final static long serialVersionUID = 3L;

    /**
     * 索引
     */
    public int index;
    /**
     * ID
     */
    public int id;
    /**
     * 提醒类型
     */
    public int type;
    /**
     * 自定义类型
     */
    public String customType;
    /**
     * 周期
     */
    public int cycle;
    /**
     * 日期
     */
    public Date date;
    /**
     * 多个提醒时间
     */
    public List<Time> timeList;
    /**
     * 重复类型
     */
    public Repeat repeat;
    /**
     * 开关
     */
    public boolean enable;
    /**
     * 震动闹钟模式
     */
    public int shockRingType;
    /**
     * 贪睡时间
     */
    public int snoozeTime;

    /**
     * Leaves type, cycle, shockRingType and snoozeTime at 0 rather than -1, so getCRC counts them
     * as present. It also leaves enable false.
     */
    public ReminderExData() {}

    /**
     * Copies references, so the time list, date and repeat objects stay shared with the builder.
     */
    public ReminderExData(Builder builder) {
        this.index = builder.index;
        this.id = builder.id;
        this.type = builder.type;
        this.customType = builder.customType;
        this.cycle = builder.cycle;
        this.date = builder.date;
        this.timeList = builder.timeList;
        this.repeat = builder.repeat;
        this.enable = builder.enable;
        this.shockRingType = builder.shockRingType;
        this.snoozeTime = builder.snoozeTime;
    }

    /**
     * Fields go into one buffer in this order: type, cycle, date, times, repeat, enable, shock
     * ring type, custom type, snooze time. For example, type 1, one time of 7:30 and enable true,
     * with everything else unset, give the bytes 01 07 1E 01. Those four bytes are passed to
     * calculateCRC.
     */
    public int getCRC() {
        List<byte[]> byteList = new ArrayList<>();
        int crc = 0;
        int argsTotalLen = 0;

        // Casting to byte keeps only the low 8 bits, so values above 255 lose their high bits; -1
        // marks the field absent.
        if (this.type != -1) {
            byteList.add(new byte[]{(byte) this.type});
            argsTotalLen += 1;
        }

        if (this.cycle != -1) {
            byteList.add(new byte[]{(byte) this.cycle});
            argsTotalLen += 1;
        }

        if (this.date != null) {
            byte[] tmpArgs = new byte[4];
            // Bytes 0 and 1 receive the year from the copy below, and bytes 2 and 3 hold month and
            // day.
            tmpArgs[0] = tmpArgs[1] = 0x00;
            tmpArgs[2] = (byte) this.date.month;
            tmpArgs[3] = (byte) this.date.day;
            // The year takes two bytes, in whatever order ByteUtil.intToBytes produces.
            byte[] tmpYearByteArray = ByteUtil.intToBytes(this.date.year, 2);
            System.arraycopy(tmpYearByteArray, 0, tmpArgs, 0, tmpYearByteArray.length);
            byteList.add(tmpArgs);
            argsTotalLen += 4;
        }

        // An empty list is treated like null and adds nothing; each Time adds its hour byte, then
        // its minute byte.
        if (this.timeList != null && this.timeList.size() > 0) {
            int tmpLen = this.timeList.size() * 2;
            byte[] tmpArgs = new byte[tmpLen];
            for (int i = 0; i < this.timeList.size(); i++) {
                Time tempTime = this.timeList.get(i);
                tmpArgs[i * 2] = (byte) tempTime.hour;
                tmpArgs[i * 2 + 1] = (byte) tempTime.min;
            }
            byteList.add(tmpArgs);
            argsTotalLen += tmpLen;
        }

        // Repeat adds its type byte, then its value byte.
        if (this.repeat != null) {
            byteList.add(new byte[]{(byte) this.repeat.type, (byte) this.repeat.value});
            argsTotalLen += 2;
        }

        // Enable is always written as 1 or 0, so the buffer holds at least one byte.
        byteList.add(new byte[]{(byte) (this.enable ? 0x01 : 0x00)});
        argsTotalLen += 1;

        if (this.shockRingType != -1) {
            byteList.add(new byte[]{(byte) this.shockRingType});
            argsTotalLen += 1;
        }

        // TextUtils.isEmpty skips both null and empty custom types.
        if (!TextUtils.isEmpty(this.customType)) {
            // getBytes uses the platform default charset, so non-ASCII text can give a different
            // length and checksum under another charset.
            byte[] tmpByteArray = this.customType.getBytes();
            byteList.add(tmpByteArray);
            argsTotalLen += tmpByteArray.length;
        }

        if (this.snoozeTime != -1) {
            byteList.add(new byte[]{(byte) this.snoozeTime});
            argsTotalLen += 1;
        }

        byte[] tmpArgs = null;
        // Joins the parts in the order they were added, moving the write offset forward by each
        // part's length.
        if (argsTotalLen > 0) {
            tmpArgs = new byte[argsTotalLen];
            int tempTotalLen = 0;
            for (byte[] tmpByteArray : byteList) {
                System.arraycopy(tmpByteArray, 0, tmpArgs, tempTotalLen, tmpByteArray.length);
                tempTotalLen += tmpByteArray.length;
            }
        }

        if (tmpArgs != null) {
            crc = ByteUtil.calculateCRC(tmpArgs);
        }

        return crc;
    }

    /**
     * The time list prints through Time.toString, and a null or empty list prints as nothing. Date
     * and Repeat have no toString, so they print as class name and hash.
     */
    @Override
    public String toString() {
        String timeListStr = "";
        if (timeList != null && timeList.size() > 0) {
            timeListStr = Arrays.toString(timeList.toArray());
        }
        return "ReminderExBT{" +
                "索引=" + index +
                ", ID=" + id +
                ", 提醒类型=" + type +
                ", 自定义类型='" + customType + '\'' +
                ", 周期=" + cycle +
                ", 日期=" + date +
                ", 时间=" + timeListStr +
                ", 重复类型=" + repeat +
                ", 开关=" + enable +
                ", 震动闹钟模式=" + shockRingType +
                '}';
    }

    /**
     * Every setter returns this for chaining. build() can be called repeatedly, and every result
     * shares the same list and object references.
     */
    public static class Builder {

        /**
         * Defaults of -1, an empty customType and null objects mark fields absent for getCRC.
         * Enable defaults to true and index to 0.
         */
        public int index;
        public int id = -1;
        public int type = -1;
        public String customType = "";
        public int cycle = -1;
        public Date date = null;
        public List<Time> timeList = null;
        public Repeat repeat = null;
        public boolean enable = true;
        public int shockRingType = -1;
        public int snoozeTime = -1;

        public Builder() {}

        public ReminderExData build() {
            return new ReminderExData(this);
        }

        public Builder index(int index) {
            this.index = index;
            return this;
        }

        public Builder id(int value) {
            this.id = value;
            return this;
        }

        public Builder type(int value) {
            this.type = value;
            return this;
        }

        public Builder customType(String value) {
            this.customType = value;
            return this;
        }

        public Builder cycle(int value) {
            this.cycle = value;
            return this;
        }

        public Builder date(Date value) {
            this.date = value;
            return this;
        }

        public Builder timeList(List<Time> timeList) {
            this.timeList = timeList;
            return this;
        }

        public Builder repeat(Repeat value) {
            this.repeat = value;
            return this;
        }

        public Builder enable(boolean value) {
            this.enable = value;
            return this;
        }

        public Builder shockRingType(int value) {
            this.shockRingType = value;
            return this;
        }

        public Builder snoozeTime(int value) {
            this.snoozeTime = value;
            return this;
        }
    }


    /**
     * 重复类型
     */
    public static class Repeat implements Serializable {
        /**
         * getCRC writes type and value as one byte each.
         */
        public int type;
        public int value;

        public Repeat() {}

        public Repeat(int type, int value) {
            this.type = type;
            this.value = value;
        }
    }

    /**
     * 日期
     */
    public static class Date implements Serializable {
        /**
         * getCRC writes month and day as single bytes and the year as two.
         */
        public int year;
        public int month;
        public int day;

        public Date() {}

        public Date(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }
    }

    /**
     * 时间
     */
    public static class Time implements Serializable {
        /**
         * Each field becomes one byte in getCRC.
         */
        public int hour;
        public int min;

        public Time() {
        }

        public Time(int hour, int min) {
            this.hour = hour;
            this.min = min;
        }

        @Override
        public String toString() {
            return "{" +
                    "时=" + hour +
                    ", 分=" + min +
                    '}';
        }
    }
}
