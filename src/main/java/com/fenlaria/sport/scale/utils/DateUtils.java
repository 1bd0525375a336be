/*
 * Parses and compares dates for display. toDate reads full timestamps, while IsToday and
 * IsYesterday reduce a date to its calendar day through a per-thread "yyyy-MM-dd" format. Both
 * then compare year and day of year with now, and getDateStr builds a short label from the result.
 * SimpleDateFormat is not thread-safe, so every format kept in a field lives in a ThreadLocal and
 * each thread gets its own instance.
 */
package com.fenlaria.sport.scale.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {



    /**
     * Each ThreadLocal creates its format lazily on the first get in a thread, using the default
     * locale.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * Filled on first use by getDateFormat rather than by initialValue, and fixed to Locale.CHINA.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();

    /**
     * Returns null instead of throwing when the text does not match "yyyy-MM-dd HH:mm:ss".
     */
    public static Date toDate(String sdate) {
        try {
            return dateFormater.get().parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }


    /**
     * 判断给定时间是否是当天
     * @param day
     * @return
     * @throws ParseException
     */
    public static boolean IsToday(String day) throws ParseException {
        Calendar putd = Calendar.getInstance();
        putd.setTime(new Date(System.currentTimeMillis())); // 当前时间

        Calendar pard = Calendar.getInstance();
        // The string must start with a date. Both year and day of year must match, so the same day
        // number in another year does not count.
        pard.setTime(getDateFormat().parse(day)); // 给定日期

        if (pard.get(Calendar.YEAR) == putd.get(Calendar.YEAR)) {
            int days = pard.get(Calendar.DAY_OF_YEAR) - putd.get(Calendar.DAY_OF_YEAR);

            if (days == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断给定时间是否是当天
     * @param day
     * @return
     * @throws ParseException
     */
    public static boolean IsToday(long day) throws ParseException {
        Calendar putd = Calendar.getInstance();
        putd.setTime(new Date(System.currentTimeMillis())); // 当前时间

        Calendar pard = Calendar.getInstance();
        // Formatting the millis as a day string and parsing it back drops the time of day, leaving
        // local midnight of that day.
        pard.setTime(getDateFormat().parse(getDateFormat().format(day))); // 给定日期



        if (pard.get(Calendar.YEAR) == putd.get(Calendar.YEAR)) {
            int days = pard.get(Calendar.DAY_OF_YEAR) - putd.get(Calendar.DAY_OF_YEAR);

            if (days == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断给定时间是否是昨天
     * @param day
     * @return
     * @throws ParseException
     */
    public static boolean IsYesterday(String day) throws ParseException {
        Calendar putd = Calendar.getInstance();
        putd.setTime(new Date(System.currentTimeMillis())); // 当前时间

        Calendar pard = Calendar.getInstance();
        pard.setTime(getDateFormat().parse(day)); // 给定日期
        // Moving now back one day first reduces the check to same-day equality. Calendar rolls the
        // year, so on 1 January the target becomes 31 December.
        putd.add(Calendar.DAY_OF_YEAR, -1);

        if (pard.get(Calendar.YEAR) == putd.get(Calendar.YEAR)) {
            int days = pard.get(Calendar.DAY_OF_YEAR) - putd.get(Calendar.DAY_OF_YEAR);

            // Counts when the given day falls on the day before today, also across a year
            // boundary.
            if (days == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断给定时间是否是昨天
     * @param day
     * @return
     * @throws ParseException
     */
    public static boolean IsYesterday(long day) throws ParseException {
        Calendar putd = Calendar.getInstance();
        putd.setTime(new Date(System.currentTimeMillis())); // 当前时间

        Calendar pard = Calendar.getInstance();
        pard.setTime(getDateFormat().parse(getDateFormat().format(day))); // 给定日期
        putd.add(Calendar.DAY_OF_YEAR, -1);

        if (pard.get(Calendar.YEAR) == putd.get(Calendar.YEAR)) {
            int days = pard.get(Calendar.DAY_OF_YEAR) - putd.get(Calendar.DAY_OF_YEAR);

            if (days == 0) {
                return true;
            }
        }
        return false;
    }

    public static SimpleDateFormat getDateFormat() {
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return DateLocal.get();
    }

    public static String getDateStr(String timeStr){

        if (null == timeStr) {
            return null;
        }

        // These formats are built fresh on each call, so they need no ThreadLocal.
        SimpleDateFormat time = new SimpleDateFormat("HH:mm");
        SimpleDateFormat date = new SimpleDateFormat("MM/dd");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long time1 = simpleDateFormat.parse(timeStr).getTime();

            // A timestamp from earlier today gives "今天" followed by HH:mm, e.g. "今天08:30".
            // Yesterday gives "昨天08:30". Anything older gives only month and day in "MM/dd" form,
            // without the time.
            if (IsToday(time1)) {
                return "今天"+ time.format(time1);
            } else if (IsYesterday(time1)) {
                return "昨天"+ time.format(time1);
            }
            return date.format(time1);

        } catch (ParseException e) {
            // An unparsable string falls through to return null, the same result as a null input.
            e.printStackTrace();
        }
        return null;
    }

}
