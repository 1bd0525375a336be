// Stand-in for the UTE watch SDK's workout record (com.yc.pedometer.info.SportsModesInfo), which no
// registry serves. Dates are yyyyMMddHHmmss and calendar (the day) yyyyMMdd; distance in km, calories in
// kcal; bleAllRate holds one hex byte per heart-rate sample, taken every bleTimeInterval.
package com.yc.pedometer.info;

public class SportsModesInfo {

    private final int currentSportsModes;
    private final String startDateTime;
    private final String endDateTime;
    private final int bleStepCount;
    private final float bleSportsDistance;
    private final int bleSportsCalories;
    private final int bleSportsCount;
    private final String bleAllRate;
    private final int bleTimeInterval;

    public SportsModesInfo(int currentSportsModes, String startDateTime, String endDateTime, int bleStepCount,
                           float bleSportsDistance, int bleSportsCalories, int bleSportsCount, String bleAllRate,
                           int bleTimeInterval) {
        this.currentSportsModes = currentSportsModes;
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
        this.bleStepCount = bleStepCount;
        this.bleSportsDistance = bleSportsDistance;
        this.bleSportsCalories = bleSportsCalories;
        this.bleSportsCount = bleSportsCount;
        this.bleAllRate = bleAllRate;
        this.bleTimeInterval = bleTimeInterval;
    }

    public String getCalendar() {
        return startDateTime.substring(0, 8);
    }

    public int getCurrentSportsModes() {
        return currentSportsModes;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public int getBleStepCount() {
        return bleStepCount;
    }

    public float getBleSportsDistance() {
        return bleSportsDistance;
    }

    public int getBleSportsCalories() {
        return bleSportsCalories;
    }

    public int getBleSportsCount() {
        return bleSportsCount;
    }

    public String getBleAllRate() {
        return bleAllRate;
    }

    public int getBleTimeInterval() {
        return bleTimeInterval;
    }
}
