/*
 * Stores one alarm or schedule entry: on/off state, a time held in a Date, a seven-character
 * repeat mask, and reminder options. Calls to setOn and renew check whetherExpired and, if the
 * entry is expired, move a one-time entry's date to tomorrow at the same time of day. The repeat
 * mask is read with index 0 as Sunday, following DAYS, and can be rewritten into other day orders
 * for sending.
 */
package com.fenlaria.watch.adapter.bean.settings;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class AlarmClock implements Serializable {
    public static final int OFF = 0;
    public static final int ON = 1;

    /**
     * Labels run from Sunday at index 0 down to Monday at index 6. The repeat masks below use the
     * same order, so WEEKENDS "1100000" marks Sunday and Saturday.
     */
    public static final String[] DAYS = {"周日", "周六", "周五", "周四", "周三", "周二", "周一",};
    public static final char REPEAT_OFF = '0';
    public static final char REPEAT_ON = '1';
    public static final String NO_REPEAT = "0000000";
    public static final String EVERY_DAY = "1111111";
    public static final String WEEKENDS = "1100000";
    public static final String WORKING_DAY = "0011111";

    public static final int TYPE_ALARM_CLOCK = 0;
    public static final int TYPE_SCHEDULE = 1;

    private boolean isOn = true;
    private Date date = new Date();
    private String repeats = NO_REPEAT;
    private String content;

    /**
     * 不做持久化存储
     */
    private transient int dataType;

    private int repeatType = 0;
    private int repeatValue = 1;

    private int laterTime;

    /**
     * 震动模式
     */
    private int vibType = 1;

    /**
     * 类型:闹钟和日程
     */
    private int type;

    public boolean isOn() {
        return isOn;
    }

    /**
     * Expiry is checked against the current date before the move. If the entry is expired, only
     * the year, month and day are replaced with tomorrow's, and the hour and minute stay. For
     * example, a one-time 07:00 entry from yesterday becomes tomorrow at 07:00. The date is
     * checked whether on is true or false.
     */
    public void setOn(boolean on) {
        isOn = on;

        // 日期也要更新
        Calendar currentCalendar = Calendar.getInstance();
        Calendar settingCalendar = Calendar.getInstance();
        settingCalendar.setTime(date);

        if (whetherExpired()) {
            currentCalendar.add(Calendar.DATE, 1);

            settingCalendar.set(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DATE));
        }

        date = settingCalendar.getTime();
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getRepeats() {
        return repeats;
    }

    public void setRepeats(String repeats) {
        this.repeats = repeats;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public boolean isAlarmClock() {
        return dataType == TYPE_ALARM_CLOCK;
    }

    public int getHour() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * Seconds and milliseconds are cleared, so the time is whole minutes and expiry flips exactly
     * at the set minute.
     */
    public void setMinute(int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        date = calendar.getTime();
    }

    /**
     * Clears seconds and milliseconds the same way setMinute does; the minute itself is kept.
     */
    public void setHour(int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        date = calendar.getTime();
    }

    /**
     * 闹钟是否过期,用以判断开关状态
     */
    public boolean whetherExpired() {
        // An alarm whose mask has any day set never expires.
        if (isAlarmClock() && !TextUtils.equals(NO_REPEAT, repeats)) {
            return false;
        }
        // A schedule never expires when its repeat type maps to anything other than
        // REPEAT_TYPE_NO_REPEAT.
        if (!isAlarmClock()
                && RemindRepeat.valueOf(getRepeatType()) != RemindRepeat.REPEAT_TYPE_NO_REPEAT) {
            return false;
        }

        long currentTimeMillis = System.currentTimeMillis();
        // A one-time entry counts as expired once the current time passes its date, even by one
        // millisecond.
        return currentTimeMillis > date.getTime();
    }

    /**
     * Calls setOn with the current state, which only moves the date forward when the entry has
     * expired.
     */
    public void renew() {
        setOn(isOn);
    }

    public boolean isEnable() {
        // An entry switched on still reports disabled once it has expired.
        return isOn && !whetherExpired();
    }

    public String reversedRepeat() {
        // Flips the day order: "1100000" (Sunday, Saturday) becomes "0000011", which runs Monday
        // to Sunday.
        return new StringBuilder(repeats)
                .reverse().toString();
    }

    public String getSundayStartRepeat() {
        // Moves the first character to the end: "1100000" becomes "11000001" and then "1000001".
        // An empty mask throws StringIndexOutOfBoundsException.
        return new StringBuilder(repeats)
                .append(repeats.charAt(0))
                .deleteCharAt(0)
                .toString();
    }

    public int getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public int getRepeatValue() {
        return repeatValue;
    }

    public void setRepeatValue(int repeatValue) {
        this.repeatValue = repeatValue;
    }

    public boolean isNoRepeat() {
        return NO_REPEAT.equals(repeats);
    }

    public boolean isEveryDay() {
        return EVERY_DAY.equals(repeats);
    }

    public int getLaterTime() {
        return laterTime;
    }

    public void setLaterTime(int laterTime) {
        this.laterTime = laterTime;
    }

    public int getVibType() {
        return vibType;
    }

    public void setVibType(int vibType) {
        this.vibType = vibType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * laterTime, vibType and type do not take part in equality or in hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AlarmClock that = (AlarmClock) o;
        return isOn == that.isOn && dataType == that.dataType
                && repeatType == that.repeatType && repeatValue == that.repeatValue
                && Objects.equals(date, that.date) && Objects.equals(repeats, that.repeats)
                && Objects.equals(content, that.content);
    }

    @Override
    public int hashCode() {

        return Objects.hash(isOn, date, repeats, content, dataType, repeatType, repeatValue);
    }
}
