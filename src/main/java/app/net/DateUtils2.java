/*
 * Date helpers: age in completed years, and a yyyy-MM-dd string, both in the default time zone.
 */
package app.net;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {

    /**
     * Whole years from the date to today; negative for a date in the future.
     */
    public static int getAge(Date birthday) {
        Calendar born = Calendar.getInstance();
        born.setTime(birthday);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // Compares month first, then day. If this year's birthday has not come yet, the year
        // difference is lowered by one; for example, born on day 15 of the current month and today
        // is day 14.
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    public static String format(Date date) {
        // Locale.US keeps the digits ASCII whatever the device language.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }
}
