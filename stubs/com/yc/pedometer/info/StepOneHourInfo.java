// Stand-in for the UTE watch SDK's hourly step bean (com.yc.pedometer.info.StepOneHourInfo), which no
// registry serves. time: minutes of the day the hour starts at.
package com.yc.pedometer.info;

public class StepOneHourInfo {

    public int time;
    public int step;

    public StepOneHourInfo(int time, int step) {
        this.time = time;
        this.step = step;
    }

    public int getStep() {
        return step;
    }
}
