// Stand-in for the SXR watch SDK's alarm entry (com.sxr.sdk.ble.keepfit.aidl.AlarmInfoItem), which no
// registry serves. Weekday flags are 1 (rings) or 0, in the order the app gives them.
package com.sxr.sdk.ble.keepfit.aidl;

public class AlarmInfoItem {

    private final int id;
    private final int enable;
    private final int hour;
    private final int minute;
    private final int[] weekdays;
    private final String content;
    private final boolean noRepeat;

    public AlarmInfoItem(int id, int enable, int hour, int minute, int day1, int day2, int day3, int day4,
                         int day5, int day6, int day7, String content, boolean noRepeat) {
        this.id = id;
        this.enable = enable;
        this.hour = hour;
        this.minute = minute;
        this.weekdays = new int[]{day1, day2, day3, day4, day5, day6, day7};
        this.content = content;
        this.noRepeat = noRepeat;
    }

    public int getId() {
        return id;
    }

    public int getEnable() {
        return enable;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int[] getWeekdays() {
        return weekdays;
    }

    public String getContent() {
        return content;
    }

    public boolean isNoRepeat() {
        return noRepeat;
    }
}
