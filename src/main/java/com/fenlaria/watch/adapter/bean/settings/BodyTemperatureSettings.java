/*
 * Adds an on flag (default true) and an interval (default 30) to the time window from
 * DateTimeBase, which starts at 09:00 and ends at 22:00.
 */
package com.fenlaria.watch.adapter.bean.settings;

public class BodyTemperatureSettings extends DateTimeBase{
    public boolean isOn = true;

    public int interval = 30;

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        isOn = on;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
