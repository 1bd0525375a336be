/*
 * Holds the sleep enable flag and a seven-character repeat string, also read from the keys enable
 * and repeat. It supplies DateTimeBase with hours 22 and 8 through its hour hooks.
 */
package com.fenlaria.watch.adapter.bean.settings;

import com.google.gson.annotations.SerializedName;

public class SleepSettings extends DateTimeBase {

    @SerializedName(value = "isOn", alternate = {"enable"})
    private boolean isOn = true;
    @SerializedName(value = "repeats", alternate = {"repeat"})
    private String repeats = "1111111";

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

    @Override
    protected int defStarHour() {
        return 22;
    }

    @Override
    protected int defEndHour() {
        return 8;
    }
}
