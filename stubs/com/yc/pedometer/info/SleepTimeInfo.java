// Stand-in for the UTE watch SDK's night-of-sleep bean (com.yc.pedometer.info.SleepTimeInfo), which no
// registry serves. Times are minutes of the day: beginTime/endTime of the night, and for each phase its
// end (timePointArray), its length (durationTimeArray) and its state (0 deep, 1 light, 2 awake).
package com.yc.pedometer.info;

public class SleepTimeInfo {

    private final int beginTime;
    private final int endTime;
    private final int[] durationTimeArray;
    private final int[] timePointArray;
    private final int[] sleepStatueArray;

    public SleepTimeInfo(int beginTime, int endTime, int[] durationTimeArray, int[] timePointArray,
                         int[] sleepStatueArray) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.durationTimeArray = durationTimeArray;
        this.timePointArray = timePointArray;
        this.sleepStatueArray = sleepStatueArray;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public int[] getDurationTimeArray() {
        return durationTimeArray;
    }

    public int[] getTimePointArray() {
        return timePointArray;
    }

    public int[] getSleepStatueArray() {
        return sleepStatueArray;
    }
}
