/*
 * Drinking-reminder settings built on the DateTimeBase window, with an on flag, a seven-character
 * repeat mask and an interval. New objects start on, with every day set and an interval of 60.
 */
package com.fenlaria.watch.adapter.bean.settings;

import com.google.gson.annotations.SerializedName;

public class DrinkingReminder extends DateTimeBase {
    /**
     * Gson writes "isOn" and "repeats", and when reading it also accepts the older keys "enable"
     * and "repeat".
     */
    @SerializedName(value = "isOn", alternate = "enable")
    private boolean isOn = true;
    @SerializedName(value = "repeats", alternate = "repeat")
    private String repeats = "1111111";
    private int interval = 60;

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        isOn = on;
    }


    public String getRepeats() {
        return repeats;
    }

    public void setRepeats(String repeats) {
        this.repeats = repeats;
    }


    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
