// Stand-in for the UTE watch SDK's daily step bean (com.yc.pedometer.info.StepOneDayAllInfo), which no
// registry serves. calendar: yyyyMMdd; calories in kcal, distance in km. Of the constructor's values only
// the day totals are kept; the run/walk split the watch reports is not used by the app.
package com.yc.pedometer.info;

import java.util.ArrayList;
import java.util.List;

public class StepOneDayAllInfo {

    private String calendar;
    private int step;
    private float calories;
    private float distance;
    private List<StepOneHourInfo> stepOneHourArrayInfo = new ArrayList<>();

    public StepOneDayAllInfo(int step, float calories, float distance, int runSteps, float runCalories,
                             float runDistance, int runDurationTime, int walkSteps, float walkCalories,
                             float walkDistance, int walkDurationTime) {
        this.step = step;
        this.calories = calories;
        this.distance = distance;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public List<StepOneHourInfo> getStepOneHourArrayInfo() {
        return stepOneHourArrayInfo;
    }

    public void setStepOneHourArrayInfo(List<StepOneHourInfo> stepOneHourArrayInfo) {
        this.stepOneHourArrayInfo = stepOneHourArrayInfo;
    }
}
