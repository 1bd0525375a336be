/*
 * Per-day history of one metric, chosen by type, with a list of daily details. getSum and getAvg
 * fold the raw list. getSortedFilledData builds a fixed seven-day window ending yesterday, putting
 * empty entries in days with no record, sorted oldest first. Detail dates are "yyyy-MM-dd"
 * strings, parsed lazily into timestamps for sorting.
 */
package com.fenlaria.sport.persistence.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HomeHistoryVO {

    /**
     * Values matched against type; the gaps between them are as given.
     */
    public static final int TYPE_CALORIE = 1;
    public static final int TYPE_STEP = 8;
    public static final int TYPE_SLEEP = 9;


    private int type;
    private List<Detail> details;

    public int getType() {
        return type;
    }

    public int getSum() {
        // details must be non-null here; an empty list gives 0.
        int sum = 0;
        for (Detail info : details) {
            sum += info.value;
        }
        return sum;
    }

    public float getAvg() {
        int sum = 0;
        int len = 0;

        for (Detail info : details) {
            sum += info.value;
            if (info.value > 0) {
                ++len;
            }
        }

        // Zero days are added to the sum but not counted, e.g. values 0, 300 and 500 give 800 / 2
        // = 400; if no value is positive the float division gives NaN.
        return sum * 1.f / len;
    }

    public List<Detail> getSortedFilledData() {

        // Null or empty details return an empty list, not seven empty days.
        List<Detail> list = new ArrayList<>();

        if (details == null || details.isEmpty()) {
            return list;
        }


        Map<String, Detail> map = new HashMap<>();
        for (Detail info : details) {
            // When two details share a date, the later one wins.
            map.put(info.getFlagTime(), info);
        }


        Calendar calendar;
        // i runs 1 to 7, so the window covers yesterday back to seven days ago, and today is left
        // out.
        for (int i = 1; i <= 7; ++i) {
            calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, -i);
            String key = Detail.SDF.format(calendar.getTime());
            Detail info = map.get(key);

            if (info != null) {
                // Replaces the parsed midnight timestamp with the current time of day on that
                // date, so all seven entries sort on the same footing.
                info.timestamp = calendar.getTimeInMillis();

            } else {
                // Placeholder day: value 0 and no flagTime, only a timestamp.
                info = new Detail(calendar.getTimeInMillis());
                map.put(key, info);
            }

            list.add(info);
        }


        // Ascending timestamps put the oldest day first.
        Collections.sort(list);

        return list;
    }

    public static class Detail implements Comparable<Detail> {
        private static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        private String flagTime;
        private int value;
        private long timestamp;

        public Detail() {
        }

        public Detail(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getFlagTime() {
            return flagTime;
        }

        public void setFlagTime(String flagTime) {
            this.flagTime = flagTime;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        private long getTimestamp() {
            // A timestamp set by the constructor or the fill loop takes priority over flagTime.
            if (timestamp != 0) {
                return timestamp;
            }

            try {
                Date date = SDF.parse(flagTime);
                // Unparseable or null-parsed dates leave timestamp at 0, which sorts first.
                timestamp = date != null ? date.getTime() : 0;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return timestamp;
        }

        @Override
        public int compareTo(Detail detail) {
            // The long difference is cast to int; across the seven-day window it stays within int
            // range (7 days is 604,800,000 ms).
            return (int) (getTimestamp() - detail.getTimestamp());
        }
    }

}
