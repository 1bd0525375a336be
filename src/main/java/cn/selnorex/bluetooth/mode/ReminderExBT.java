/*
 * Builds one extended reminder and serializes it: a leading index byte and id byte, then key,
 * length, value records for each field that is set. Defaults of -1, an empty or null customType,
 * and a null date, time list or repeat mark a field as absent, so parseBytes omits it; only the
 * enable record is written every time. The nested Builder mirrors every field with the same
 * defaults and passes itself to the constructor, which copies each value across. Date, Time and
 * Repeat are small value holders whose toString output feeds the reminder's own toString.
 */
package cn.selnorex.bluetooth.mode;

import android.text.TextUtils;

import cn.selnorex.bluetooth.util.ByteUtils2;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * 扩展提醒，与 ReminderCommand.parseReminder 的布局互为逆：index、id，然后是 key、长度、值的字段
 */
public class ReminderExBT {
    public int index;
    /**
     * out.write keeps only the low 8 bits, so an unset id of -1 goes out as 0xFF.
     */
    public int id = -1;
    public int type = -1;
    public String customType = "";
    public int cycle = -1;
    /**
     * This is the nested ReminderExBT.Date, not java.util.Date.
     */
    public Date date;
    /**
     * Each Time becomes its own key-4 record, so several times produce repeated key-4 entries; a
     * null or empty list writes none.
     */
    public List<Time> timeList;
    public Repeat repeat;
    public boolean enable = true;
    public int shockRingType = -1;
    public int snoozeTime = -1;

    /**
     * Leaves every field at its declared default, so parseBytes then emits just 00 FF 06 01 01:
     * index 0, id 0xFF and the enable record.
     */
    public ReminderExBT() {
    }

    /**
     * Assigns references as-is, so the time list, Date and Repeat objects are shared with the
     * builder and with whoever passed them in.
     */
    public ReminderExBT(Builder builder) {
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
     * key 0 类型，1 自定义类型(UTF-8)，2 周期，3 日期(年 2 字节、月、日)，4 时间(时、分，可重复)，5 重复(类型、值)，
     * 6 开关，7 震动响铃方式，8 贪睡时间；未设置(-1/空)的字段不写
     */
    public byte[] parseBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // index and id are written bare, with no key or length, and only their low byte is kept:
        // an index of 300 goes out as 44.
        out.write(index);
        out.write(id);
        if (type != -1) writeField(out, 0, new byte[]{(byte) type});
        // TextUtils.isEmpty treats null and an empty string alike, so either one skips the key-1
        // record.
        if (!TextUtils.isEmpty(customType)) {
            byte[] text = customType.getBytes(StandardCharsets.UTF_8);
            // The length field is one byte, so the UTF-8 bytes are clipped to 255; the cut counts
            // bytes, not characters. For example, 100 three-byte characters give 300 bytes,
            // trimmed to 255, which is exactly 85 characters.
            writeField(out, 1, Arrays.copyOf(text, Math.min(text.length, 255)));
        }
        if (cycle != -1) writeField(out, 2, new byte[]{(byte) cycle});
        if (date != null) {
            // The year fills two bytes, low byte first, so a year of 0x0102 is written as 02 01;
            // month and day follow as single bytes, making a 4-byte value.
            byte[] year = ByteUtils2.intToBytes(date.year, 2);
            writeField(out, 3, new byte[]{year[0], year[1], (byte) date.month, (byte) date.day});
        }
        if (timeList != null) {
            for (Time time : timeList) writeField(out, 4, new byte[]{(byte) time.hour, (byte) time.min});
        }
        // Repeat type and value each keep only their low byte, so this record is always 2 bytes
        // long.
        if (repeat != null) writeField(out, 5, new byte[]{(byte) repeat.type, (byte) repeat.value});
        // Written whether on or off, 1 or 0, so every output is at least 5 bytes: index, id, and
        // this 3-byte record.
        writeField(out, 6, new byte[]{(byte) (enable ? 1 : 0)});
        if (shockRingType != -1) writeField(out, 7, new byte[]{(byte) shockRingType});
        // Records come out in ascending key order, with all key-4 records next to each other.
        if (snoozeTime != -1) writeField(out, 8, new byte[]{(byte) snoozeTime});
        return out.toByteArray();
    }

    /**
     * Writes the key byte, a one-byte length, then the value bytes; the length keeps only its low
     * 8 bits, so values must stay at 255 bytes or fewer, as the customType clip ensures.
     */
    private static void writeField(ByteArrayOutputStream out, int key, byte[] value) {
        out.write(key);
        out.write(value.length);
        out.write(value, 0, value.length);
    }

    @Override
    public String toString() {
        return "ReminderExBT{索引=" + index + ", ID=" + id + ", 提醒类型=" + type + ", 自定义类型='" + customType + '\''
                + ", 周期=" + cycle + ", 日期=" + date + ", 时间=" + timeList + ", 重复类型=" + repeat
                + ", 开关=" + enable + ", 震动闹钟模式=" + shockRingType + ", 贪睡=" + snoozeTime + '}';
    }

    public static class Repeat {
        public int type;
        public int value;

        public Repeat(int type, int value) {
            this.type = type;
            this.value = value;
        }

        @Override
        public String toString() {
            return "{" + type + ", " + value + '}';
        }
    }

    public static class Date {
        public int year;
        public int month;
        public int day;

        public Date() {
        }

        public Date(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        @Override
        public String toString() {
            return year + "-" + month + "-" + day;
        }
    }

    public static class Time {
        public int hour;
        public int min;

        public Time(int hour, int min) {
            this.hour = hour;
            this.min = min;
        }

        @Override
        public String toString() {
            return hour + ":" + min;
        }
    }

    /**
     * Each setter returns this for chaining; the defaults match the outer class, so an untouched
     * builder yields the same field values as the no-arg constructor.
     */
    public static class Builder {
        private int index;
        private int id = -1;
        private int type = -1;
        private String customType = "";
        private int cycle = -1;
        private Date date;
        private List<Time> timeList;
        private Repeat repeat;
        private boolean enable = true;
        private int shockRingType = -1;
        private int snoozeTime = -1;

        public Builder index(int index) { this.index = index; return this; }

        public Builder id(int id) { this.id = id; return this; }

        public Builder type(int type) { this.type = type; return this; }

        public Builder customType(String customType) { this.customType = customType; return this; }

        public Builder cycle(int cycle) { this.cycle = cycle; return this; }

        public Builder date(Date date) { this.date = date; return this; }

        public Builder timeList(List<Time> timeList) { this.timeList = timeList; return this; }

        public Builder repeat(Repeat repeat) { this.repeat = repeat; return this; }

        public Builder enable(boolean enable) { this.enable = enable; return this; }

        public Builder shockRingType(int shockRingType) { this.shockRingType = shockRingType; return this; }

        public Builder snoozeTime(int snoozeTime) { this.snoozeTime = snoozeTime; return this; }

        /**
         * May be called more than once; each result shares this builder's list, Date and Repeat
         * objects.
         */
        public ReminderExBT build() {
            return new ReminderExBT(this);
        }
    }
}
