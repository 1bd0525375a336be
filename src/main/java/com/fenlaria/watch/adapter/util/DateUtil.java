/*
 * Converts between Date, formatted strings and epoch milliseconds, and rounds times down to the
 * day or to five minutes, all in the device's default time zone. Each call builds its own
 * SimpleDateFormat, so no formatter is shared between threads. Parse failures give null from
 * str2Date, 0 from str2Long and the unchanged input time from floor5Min.
 */
package com.fenlaria.watch.adapter.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static final String DAY_FORMAT = "yyyyMMdd";
    public static final String YYYY_MM_DD = "yyyy-MM-dd";
    private static final String YYYYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss";

    private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    // 获取某天的起点时间
    public static Date getDayStart(Date date) {
        // Formatting to yyyyMMdd drops the time of day, so parsing back yields that day's
        // 00:00:00.000.
        String s = date2Str(date, DAY_FORMAT);
        return str2Date(s, DAY_FORMAT);
    }

    public static Date getDayEnd(Date date) {
        Date start = getDayStart(date);
        // Adds a fixed 24 hours, which on a 24-hour day lands on the next day's start.
        return new Date(start.getTime() + ONE_DAY_MILLIS);
    }

    public static String date2Str(Date date, String formatStr) {
        if (date == null) return "";
        return new SimpleDateFormat(formatStr, Locale.CHINA).format(date);
    }

    public static Date str2Date(String date, String formatStr) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatStr, Locale.CHINA);
        Date d = null;
        try {
            d = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    public static Date str2Date(String date) {
        return str2Date(date, YYYYMMDDHHMMSS);
    }

    public static long str2Long(String date) {
        Date date1 = str2Date(date, YYYYMMDDHHMMSS);
        if (date1 == null) return 0;
        return date1.getTime();
    }

    public static String yyyyMMddHHmmssWithMinus(Date date) {
        return date2Str(date, YYYYMMDDHHMMSS);
    }

    /**
     * 向下取最近的5分钟，常用于采样的时间
     * 07时57分19秒 -> 07时55分00秒
     * 07时58分00秒 -> 07时55分00秒
     * 07时59分59秒 -> 07时55分00秒
     * 08时00分00秒 -> 08时00分00秒
     *
     * @param startTime 某时间from 1970年
     * @return 向下取最近的5分钟from 1970年
     */
    public static long floor5Min(long startTime) {
        Date date = new Date(startTime);
        // The yyyyMMddHHmm digits end in the minutes, and 100 is a multiple of 5, so subtracting
        // the number mod 5 floors the minutes: minute 57 gives mod 2 and becomes 55, and the
        // format has already dropped the seconds.
        String dateStrYYYYMMDDHHmm = date2Str(date, "yyyyMMddHHmm");
        long dateLongYYYYMMDDHHmm = Long.parseLong(dateStrYYYYMMDDHHmm);
        long mod = dateLongYYYYMMDDHHmm % 5;
        long l = dateLongYYYYMMDDHHmm - mod;
        Date date2 = str2Date(String.valueOf(l), "yyyyMMddHHmm");
        if (date2 != null) {
            return date2.getTime();
        } else {
            return startTime;
        }
    }

    public static long floorDay(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        // HOUR_OF_DAY rather than HOUR, so afternoon times also go back to midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static boolean isToday(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        Calendar calendarNow = Calendar.getInstance();
        // Compares calendar fields in the default time zone, not a 24-hour window.
        return calendarNow.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && calendarNow.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                && calendarNow.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)
                ;
    }
}
