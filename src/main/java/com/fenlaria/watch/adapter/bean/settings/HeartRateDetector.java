/*
 * A settings bean read and written with Gson. By default measurement is on every 30 minutes, with
 * warnings off and a normal range of 50 to 160 bpm.
 */
package com.fenlaria.watch.adapter.bean.settings;

import com.google.gson.annotations.SerializedName;

/**
 * Automatic heart-rate measurement: on/off, every interval minutes within the inherited time window,
 * and an alarm (warning) when a reading leaves minRate..maxRate bpm.
 */
public class HeartRateDetector extends DateTimeBase {

    /**
     * Written under "isOn"; when read, either "isOn" or "enable" fills this field.
     */
    @SerializedName(value = "isOn", alternate = {"enable"})
    private boolean isOn = true;
    /**
     * Gson builds the object with the implicit no-arg constructor, so any of these defaults stays
     * in place when its key is missing from the JSON.
     */
    private int interval = 30;
    private boolean warning = false;
    private int minRate = 50;
    private int maxRate = 160;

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

    public boolean isWarning() {
        return warning;
    }

    public void setWarning(boolean warning) {
        this.warning = warning;
    }

    public int getMinRate() {
        return minRate;
    }

    /**
     * Setters store values as given; nothing here checks that minRate stays at or below maxRate.
     */
    public void setMinRate(int minRate) {
        this.minRate = minRate;
    }

    public int getMaxRate() {
        return maxRate;
    }

    public void setMaxRate(int maxRate) {
        this.maxRate = maxRate;
    }
}
