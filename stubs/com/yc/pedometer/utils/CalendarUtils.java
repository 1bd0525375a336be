// Stand-in for the UTE watch SDK's date helper (com.yc.pedometer.utils.CalendarUtils), which no registry
// serves. Days are yyyyMMdd strings.
package com.yc.pedometer.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CalendarUtils {

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US);
    }

    /** Today. */
    public static String getCalendar() {
        return getCalendar(0);
    }

    /** Today moved by {@code days} (negative: earlier). */
    public static String getCalendar(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return format().format(c.getTime());
    }

    /** Whole days from {@code from} to {@code to}, e.g. ("20240105", "20240102") gives 3. */
    public static int getDayDistance(String to, String from) {
        try {
            // Noon of each day keeps a daylight-saving shift from changing the count.
            long t = format().parse(to).getTime(), f = format().parse(from).getTime();
            return (int) TimeUnit.MILLISECONDS.toDays(t - f + TimeUnit.HOURS.toMillis(12));
        } catch (ParseException e) {
            return 0;
        }
    }
}
