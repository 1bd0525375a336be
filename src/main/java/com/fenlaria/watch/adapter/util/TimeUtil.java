package com.fenlaria.watch.adapter.util;

import java.util.TimeZone;

public class TimeUtil {

    /**
     * The phone's zone as the last three values of the watch's time command: the unit flag 1, the
     * zone's standard offset in whole hours (8 in UTC+8) and 1 while daylight saving time is on, else
     * 0. The same places hold 1, 8, 0 when the SDK sets the time with its defaults.
     */
    public static int[] getTimeZone4City() {
        TimeZone zone = TimeZone.getDefault();
        return new int[]{1, zone.getRawOffset() / 3_600_000, zone.inDaylightTime(new java.util.Date()) ? 1 : 0};
    }
}
