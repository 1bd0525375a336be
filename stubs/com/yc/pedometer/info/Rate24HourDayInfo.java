// Stand-in for the UTE watch SDK's heart-rate record (com.yc.pedometer.info.Rate24HourDayInfo), which no
// registry serves. calendar: yyyyMMdd; time: minutes of the day.
package com.yc.pedometer.info;

public class Rate24HourDayInfo {

    private final String calendar;
    private final int time;
    private final int rate;

    public Rate24HourDayInfo(String calendar, int time, int rate) {
        this.calendar = calendar;
        this.time = time;
        this.rate = rate;
    }

    public String getCalendar() {
        return calendar;
    }

    public int getTime() {
        return time;
    }

    public int getRate() {
        return rate;
    }
}
