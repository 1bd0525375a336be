/*
 * Keeps a daily time window as two Dates and works only with their hour and minute parts, reading
 * and writing them through Calendar in the default time zone. The constructor builds today's start
 * and end from the overridable def* hooks, so subclasses can change the default window. The
 * setters replace one field at a time and keep the stored date and seconds.
 */
package com.fenlaria.watch.adapter.bean.settings;

import java.util.Calendar;
import java.util.Date;

public class DateTimeBase {
    private Date startDate;
    private Date endDate;

    /**
     * The def* hooks run inside this constructor, before any subclass field initializers, so an
     * override must not depend on subclass fields. Seconds and milliseconds keep the values of the
     * moment of construction.
     */
    public DateTimeBase() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, defStarHour());
        calendar.set(Calendar.MINUTE, defStarMin());
        startDate = calendar.getTime();

        calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, defEndHour());
        calendar.set(Calendar.MINUTE, defEndMin());
        endDate = calendar.getTime();
    }

    /**
     * Changes only the hour of the start. For example, a start of 09:00 with setStartHour(7)
     * becomes 07:00 on the same date.
     */
    public final void setStartHour(int startHour) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        calendar.set(Calendar.HOUR_OF_DAY, startHour);
        startDate = calendar.getTime();
    }

    public final void setStartMin(int startMin) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        calendar.set(Calendar.MINUTE, startMin);
        startDate = calendar.getTime();
    }

    /**
     * Hours and minutes are stored separately, so nothing here checks that the end comes after the
     * start.
     */
    public final void setEndHour(int endHour) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(endDate);
        calendar.set(Calendar.HOUR_OF_DAY, endHour);
        endDate = calendar.getTime();
    }


    /**
     * Out-of-range minutes roll over under Calendar's default lenient mode. For example, 75 moves
     * the time one hour later at minute 15.
     */
    public final void setEndMin(int endMin) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(endDate);
        calendar.set(Calendar.MINUTE, endMin);
        endDate = calendar.getTime();
    }

    /**
     * Reads the hour back through Calendar, so it follows the current default time zone, not the
     * zone in effect when the hour was set.
     */
    public final int getStartHour() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public final int getStartMin() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        return calendar.get(Calendar.MINUTE);
    }

    public final int getEndHour() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(endDate);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public final int getEndMin() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(endDate);
        return calendar.get(Calendar.MINUTE);
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    /**
     * Builds the text from both the raw Dates and their hour and minute parts.
     */
    @Override
    public String toString() {
        return "DateTimeBase{" +
                "startDate=" + startDate +
                ", endDate=" + endDate +
                ", startHour=" + getStartHour() +
                ", starMin=" + getStartMin() +
                ", endtHour=" + getEndHour() +
                ", endMin=" + getEndMin() +
                '}';
    }

    /**
     * With no override, the window runs from 09:00 to 22:00.
     */
    protected int defStarHour() {
        return 9;
    }

    protected int defStarMin() {
        return 0;
    }

    protected int defEndHour() {
        return 22;
    }

    protected int defEndMin() {
        return 0;
    }
}
