/*
 * Wraps a single mutable Date for parsing, shifting, formatting and comparing times, with Chinese
 * week names and relative-time text. Instances come from newInstance, which accepts the current
 * time, a Date, a string plus pattern, or a numeric timestamp. The shifting and snapping methods
 * change the held date and return this so calls chain, and format, the getters and the comparisons
 * then read it. Second to day shifts change the held Date in place with millisecond arithmetic.
 * Week, month and year steps and the start and end snaps build a Calendar and replace the held
 * Date with a new one.
 */
package com.pelririx.base.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类 - 对时间操作很方便
 */

public class Carbon {
    /**
     * Parsing always uses this locale, and each instance's formatting locale starts from it.
     */
    private static Locale LOCALE = Locale.CHINA;

    public static String FORMAT_Y = "yyyy";
    public static String FORMAT_MD = "MM-dd";
    public static String FORMAT_HM = "HH:mm";
    public static String FORMAT_MDHM = "MM-dd HH:mm";
    public static String FORMAT_YMD = "yyyy-MM-dd";
    public static String FORMAT_YMDH = "yyyy-MM-dd HH";
    public static String FORMAT_YMDHM = "yyyy-MM-dd HH:mm";
    public static String FORMAT_YMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static String FORMAT_FULL = "yyyy-MM-dd HH:mm:ss.S";
    public static String FORMAT_YMD_CN = "yyyy年MM月dd日";
    public static String FORMAT_YMDH_CN = "yyyy年MM月dd日 HH时";
    public static String FORMAT_YMDHM_CN = "yyyy年MM月dd日 HH时mm分";
    public static String FORMAT_YMDHMS_CN = "yyyy年MM月dd日  HH时mm分ss秒";
    public static String FORMAT_FULL_CN = "yyyy年MM月dd日  HH时mm分ss秒SSS毫秒";


    /**
     * Only format reads this, so setLocale changes output text but not how strings are parsed.
     */
    private Locale locale;

    private Date mDate;
    /**
     * Milliseconds per unit; getTimestamp divides by TIME_STAMP_SECOND to give seconds.
     */
    private int TIME_STAMP_SECOND = 1000;
    private int TIME_STAMP_MINUTE = 1000 * 60;
    private int TIME_STAMP_HOUR = TIME_STAMP_MINUTE * 60;
    private int TIME_STAMP_DAY = TIME_STAMP_HOUR * 24;


    /**
     * The Date is stored, not copied, and the millisecond-based add and sub methods call setTime
     * on it. Those shifts therefore also change the caller's Date and any Date that getDate
     * returned earlier.
     */
    public Carbon(Date date) {
        this.mDate = date;
        locale = LOCALE;
    }

    public static Carbon newInstance() {
        return newInstance(new Date());
    }

    public static Carbon newInstance(Date date) {
        return new Carbon(date);
    }

    public static Carbon newInstance(String tgt) {
        return newInstance(tgt, FORMAT_YMDHMS);
    }

    /**
     * Any exception, including a null tgt or text that does not match fmt, is printed and the
     * current time is returned instead.
     */
    public static Carbon newInstance(String tgt, String fmt) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(fmt, LOCALE);

            // fmt is switched after sdf was built, so for a string containing '.' the longer
            // FORMAT_FULL only sets how far it is padded; sdf still parses with the caller's
            // pattern.
            if (tgt.contains(".") && TextUtils.equals(fmt, FORMAT_YMDHMS)) {
                fmt = FORMAT_FULL;
            }
            // 字符串比格式短时，用0补齐剩余部分
            if (!TextUtils.isEmpty(tgt) && tgt.length() < fmt.length()) {
                // Takes the part of the pattern beyond the string's length and turns its letters
                // into zeros. With FORMAT_YMDHMS, "2017-01-02" gets " 00:00:00" appended and
                // parses as midnight.
                String longStr = fmt.substring(tgt.length());
                longStr = longStr.replaceAll("[YyMmDdHhSs]", "0");
                tgt += longStr;
            }
            Date date = sdf.parse(tgt);
            return newInstance(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return newInstance(new Date());
    }

    /**
     * Only a 10-digit value is taken as seconds: 1500000000 becomes 1500000000000 ms. Any other
     * length, 13-digit values included, is used as milliseconds.
     */
    public static Carbon newInstance(long tgt) {
        String val = "" + tgt;
        // 10位为秒级时间戳，补成毫秒
        if (val.length() == 10) {
            val += "000";
        }
        return newInstance(new Date(Long.valueOf(val)));
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public Carbon addSecond(int n) {
        // The cast to long happens before multiplying, so a large n cannot overflow int: 25 days
        // is 2,160,000,000 ms, above Integer.MAX_VALUE.
        this.mDate.setTime(this.mDate.getTime() + (long) n * TIME_STAMP_SECOND);
        return this;
    }

    public Carbon subSecond(int n) {
        this.mDate.setTime(this.mDate.getTime() - (long) n * TIME_STAMP_SECOND);
        return this;
    }

    public Carbon addMinute(int n) {
        this.mDate.setTime(this.mDate.getTime() + (long) n * TIME_STAMP_MINUTE);
        return this;
    }

    public Carbon subMinute(int n) {
        this.mDate.setTime(this.mDate.getTime() - (long) n * TIME_STAMP_MINUTE);
        return this;
    }

    public Carbon addHour(int n) {
        this.mDate.setTime(this.mDate.getTime() + (long) n * TIME_STAMP_HOUR);
        return this;
    }

    public Carbon subHour(int n) {
        this.mDate.setTime(this.mDate.getTime() - (long) n * TIME_STAMP_HOUR);
        return this;
    }

    public Carbon addDay(int n) {
        this.mDate.setTime(this.mDate.getTime() + (long) n * TIME_STAMP_DAY);
        return this;
    }

    public Carbon subDay(int n) {
        this.mDate.setTime(this.mDate.getTime() - (long) n * TIME_STAMP_DAY);
        return this;
    }

    public Carbon setDay(int day) {
        Calendar now = Calendar.getInstance();
        now.setTime(mDate);
        // Calendar is lenient by default, so a day past the month's end carries into the next
        // month: setDay(32) on a January date gives February 1.
        now.set(Calendar.DATE, day);
        mDate = now.getTime();
        return this;
    }


    public Carbon addWeek(int n) {
        Calendar now = Calendar.getInstance();
        now.setTime(mDate);
        now.add(Calendar.WEEK_OF_YEAR, n);
        mDate = now.getTime();
        return this;
    }

    public Carbon subWeek(int n) {
        Calendar now = Calendar.getInstance();
        now.setTime(mDate);
        now.add(Calendar.WEEK_OF_YEAR, -n);
        mDate = now.getTime();
        return this;
    }

    public Carbon addMonth(int n) {
        Calendar now = Calendar.getInstance();
        now.setTime(mDate);
        // Calendar.add clamps the day to the target month's length: adding one month to January 31
        // gives the last day of February.
        now.add(Calendar.MONTH, n);
        mDate = now.getTime();
        return this;
    }

    public Carbon subMonth(int n) {
        Calendar now = Calendar.getInstance();
        now.setTime(mDate);
        now.add(Calendar.MONTH, -n);
        mDate = now.getTime();
        return this;
    }

    /**
     * 设置月份 最坑的实现： 如果当前日期例如为 2017度-1月-31日  -> 设置为2月会变成 -> 2017年-3月-03日
     * 对策 建议做天数小于28天的处理
     */
    public Carbon setMonth(int month) {
        Calendar now = Calendar.getInstance();
        now.setTime(mDate);
        // month is 1-based here and Calendar months are 0-based, so setMonth(3) stores 2 (March).
        now.set(Calendar.MONTH, month - 1);
        mDate = now.getTime();
        return this;
    }

    public Carbon addYear(int n) {
        Calendar now = Calendar.getInstance();
        now.setTime(mDate);
        now.add(Calendar.YEAR, n);
        mDate = now.getTime();
        return this;
    }

    public Carbon subYear(int n) {
        Calendar now = Calendar.getInstance();
        now.setTime(mDate);
        now.add(Calendar.YEAR, -n);
        mDate = now.getTime();
        return this;
    }

    public Carbon toStartDayOfYear() {
        Calendar now = Calendar.getInstance();
        now.setTime(mDate);
        now.set(Calendar.DAY_OF_YEAR, 1);
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        mDate = now.getTime();
        return this;
    }

    public Carbon toEndDayOfYear() {
        Calendar now = Calendar.getInstance();
        now.setTime(mDate);
        now.set(Calendar.DAY_OF_YEAR, 1);
        // Setting day 1 and then rolling back one wraps to the last day of the same year without
        // changing the year, giving day 365 or 366.
        now.roll(Calendar.DAY_OF_YEAR, -1);
        now.set(Calendar.HOUR_OF_DAY, 23);
        now.set(Calendar.MINUTE, 59);
        now.set(Calendar.SECOND, 59);
        mDate = now.getTime();
        return this;
    }

    public Carbon toStartDayOfMonth() {
        Calendar now = Calendar.getInstance();
        now.setTime(mDate);
        now.set(Calendar.DAY_OF_MONTH, 1);
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        mDate = now.getTime();
        return this;
    }

    public Carbon toEndDayOfMonth() {
        Calendar now = Calendar.getInstance();
        now.setTime(mDate);
        now.set(Calendar.DAY_OF_MONTH, 1);
        // The same wrap within the month: for a date in February 2016 this lands on the 29th.
        now.roll(Calendar.DAY_OF_MONTH, -1);
        now.set(Calendar.HOUR_OF_DAY, 23);
        now.set(Calendar.MINUTE, 59);
        now.set(Calendar.SECOND, 59);
        mDate = now.getTime();
        return this;
    }

    /**
     * 在国内、一般以周一为一周开始
     */
    public Carbon toStartDayOfWeek() {
        Calendar now = Calendar.getInstance();
        // Weeks in this Calendar run Sunday to Saturday, so setting MONDAY picks the Monday after
        // a Sunday. Without the step back, Sunday the 14th would become Monday the 15th.
        now.setFirstDayOfWeek(Calendar.SUNDAY);
        now.setTime(mDate);
        // Sunday counts as the last day of the week, so step back a week before moving to Monday.
        if (now.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            now.add(Calendar.WEEK_OF_YEAR, -1);
            now.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        } else {
            now.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        }
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        mDate = now.getTime();
        return this;
    }

    /**
     * 在国内、一般以周日为一周结束
     */
    public Carbon toEndDayOfWeek() {
        Calendar now = Calendar.getInstance();
        now.setFirstDayOfWeek(Calendar.SUNDAY);
        now.setTime(mDate);
        if (now.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            now.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        } else {
            // Setting SUNDAY alone would go back to the Sunday that opens the current week, so a
            // week is added first. Wednesday the 10th goes to the 17th and then to Sunday the
            // 14th.
            now.add(Calendar.WEEK_OF_YEAR, 1);
            now.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        }
        now.set(Calendar.HOUR_OF_DAY, 23);
        now.set(Calendar.MINUTE, 59);
        now.set(Calendar.SECOND, 59);
        mDate = now.getTime();
        return this;
    }

    public long getTimestamp() {
        // Integer division drops the milliseconds, so diff, gt, lt and friendFormat compare whole
        // seconds.
        return mDate.getTime() / TIME_STAMP_SECOND;
    }

    public Date getDate() {
        return mDate;
    }

    public String format(String fmt) {
        SimpleDateFormat sdf = new SimpleDateFormat(fmt, locale);
        return sdf.format(mDate);
    }

    public String format() {
        return format(FORMAT_YMDHMS);
    }

    public int getYear() {
        Calendar now = Calendar.getInstance();
        now.setTime(mDate);
        return now.get(Calendar.YEAR);
    }

    public int getMonth() {
        Calendar now = Calendar.getInstance();
        now.setTime(mDate);
        return now.get(Calendar.MONTH) + 1;
    }

    /**
     * 取得当前是本年的第几天
     */
    public int getDayOfYear() {
        Calendar now = Calendar.getInstance();
        now.setTime(mDate);
        return now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 取得当前是本月的第几天
     */
    public int getDayOfMonth() {
        Calendar now = Calendar.getInstance();
        now.setTime(mDate);
        return now.get(Calendar.DAY_OF_MONTH);
    }

    public String getWeek() {
        Calendar now = Calendar.getInstance();
        now.setTime(mDate);
        // Calendar numbers Sunday as 1 through Saturday as 7, which getWeekZH turns into a Chinese
        // day name.
        return getWeekZH(now.get(Calendar.DAY_OF_WEEK));
    }

    public int getDayOfWeek() {
        Calendar now = Calendar.getInstance();
        now.setTime(mDate);
        // Reading the previous day makes Monday return 1 and Sunday return 7.
        now.add(Calendar.DAY_OF_YEAR, -1);
        return now.get(Calendar.DAY_OF_WEEK);
    }

    public int getWeekOfMonth() {
        Calendar now = Calendar.getInstance();
        now.setTime(mDate);
        now.add(Calendar.DAY_OF_YEAR, -1);
        // This is also taken from the previous day, so with Sunday-first weeks a Sunday is counted
        // in the same week as the Monday to Saturday before it.
        return now.get(Calendar.WEEK_OF_MONTH);
    }

    public int getWeekOfYear() {
        Calendar now = Calendar.getInstance();
        now.setTime(mDate);
        now.add(Calendar.DAY_OF_YEAR, -1);
        return now.get(Calendar.WEEK_OF_YEAR);
    }


    public int getHour() {
        Calendar now = Calendar.getInstance();
        now.setTime(mDate);
        return now.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute() {
        Calendar now = Calendar.getInstance();
        now.setTime(mDate);
        return now.get(Calendar.MINUTE);
    }

    public int getMaxDaysInYear() {
        Calendar now = Calendar.getInstance();
        now.setTime(mDate);
        now.set(Calendar.DAY_OF_YEAR, 1);
        now.roll(Calendar.DAY_OF_YEAR, -1);
        return now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 用于最大天数
     */
    public int getMaxDaysInMonth() {
        Calendar now = Calendar.getInstance();
        now.setTime(mDate);
        now.set(Calendar.DAY_OF_MONTH, 1);
        now.roll(Calendar.DAY_OF_MONTH, -1);
        return now.get(Calendar.DAY_OF_MONTH);
    }

    public boolean isToday() {
        Carbon today = Carbon.newInstance();
        String t1 = today.format(Carbon.FORMAT_YMD);
        String t2 = format(Carbon.FORMAT_YMD);
        // Both sides are formatted in the default time zone, so equal strings mean the same
        // calendar day.
        return TextUtils.equals(t2, t1);
    }

    /**
     * 比较时间戳大小
     */

    public long diff(Carbon cur) {
        // Positive when cur is later than this instance, measured in seconds.
        return cur.getTimestamp() - getTimestamp();
    }

    /**
     * 当前时间比cur早返回true，否则false
     */
    public boolean gt(Carbon cur) {
        return diff(cur) > 0;
    }

    /**
     * 当前时间比cur晚返回true，否则false
     */

    public boolean lt(Carbon cur) {
        return diff(cur) < 0;
    }

    public String friendFormat() {
        long time = getTimestamp();
        long now = newInstance().getTimestamp();
        String retval = "刚刚";
        // A negative offset, meaning a time in the future, matches no branch and keeps the default
        // "刚刚".
        long offset = now - time;
        // Months count as 30 days and years as 360. An offset of 7200 s gives "2小时前", and 40 days
        // gives "1个月前".
        if (offset < 60 && offset >= 0) {
            retval = "刚刚";
        } else if (offset >= 60 && offset < 60 * 60) {
            retval = offset / 60 + "分钟前";
        } else if (offset >= 60 * 60 && offset < 60 * 60 * 24) {
            retval = offset / 60 / 60 + "小时前";
        } else if (offset >= 60 * 60 * 24 && offset < 60 * 60 * 24 * 30) {
            retval = offset / 60 / 60 / 24 + "天前";
        } else if (offset >= 60 * 60 * 24 * 30 && offset < 60 * 60 * 24 * 30 * 12) {
            retval = offset / 60 / 60 / 24 / 30 + "个月前";
        } else if (offset >= 60 * 60 * 24 * 30 * 12) {
            retval = offset / 60 / 60 / 24 / 30 / 12 + "年前";
        }
        return retval;
    }


    public String friendFormat1() {
        Carbon now = newInstance();
        // Compares calendar fields, not elapsed time. Anything in another year shows yyyy-MM-dd,
        // and another month of this year shows MM-dd even when it was yesterday.
        if (now.getYear() != this.getYear()) {
            return format(FORMAT_YMD);
        } else if (now.getMonth() != this.getMonth()) {
            return format(FORMAT_MD);
        } else {
            int nowDay = now.getDayOfMonth();
            int thisDay = this.getDayOfMonth();
            // Only differences of 1 or 2 days get a label; other days of this month, earlier or
            // later, show MM-dd.
            int diff = nowDay - thisDay;
            if (diff == 2) {
                return format("前天 HH:mm");
            } else if (diff == 1) {
                return format("昨天 HH:mm");
            } else if (nowDay != thisDay) {
                return format(FORMAT_MD);
            } else {
                int nowHour = now.getHour();
                int thisHour = this.getHour();
                diff = nowHour - thisHour;
                // Hours are compared as clock fields, so 10:59 against a current 11:01 gives
                // "1小时前". A future hour, or one more than 12 hours back, falls to "今天 HH:mm".
                if (diff >= 1 && diff <= 12) {
                    return diff + "小时前";
                } else if (nowHour != thisHour) {
                    return format("今天 HH:mm");
                } else {
                    diff = now.getMinute() - this.getMinute();
                    // Within the same hour, a zero or negative minute difference, which includes a
                    // future minute, shows "刚刚".
                    if (diff < 1) {
                        return "刚刚";
                    } else {
                        return diff + "分钟前";
                    }
                }
            }
        }
    }

    /**
     * Values outside 1 to 7 leave retval null.
     */
    private String getWeekZH(int n) {
        String retval = null;
        switch (n) {
            case 1:
                retval = "日";
                break;
            case 2:
                retval = "一";
                break;
            case 3:
                retval = "二";
                break;
            case 4:
                retval = "三";
                break;
            case 5:
                retval = "四";
                break;
            case 6:
                retval = "五";
                break;
            case 7:
                retval = "六";
                break;
        }
        return retval;
    }
}
