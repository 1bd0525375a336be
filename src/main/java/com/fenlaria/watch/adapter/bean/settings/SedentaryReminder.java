/*
 * Holds sedentary reminder options on top of DateTimeBase: an on/off flag, a seven-character
 * repeat string and an interval of 60. Alternate Gson names accept the older keys enable and
 * repeat.
 */
package com.fenlaria.watch.adapter.bean.settings;

import com.google.gson.annotations.SerializedName;

public class SedentaryReminder extends DateTimeBase {

    @SerializedName(value = "isOn", alternate = {"enable"})
    private boolean isOn = true;
    /**
     * The default has seven '1' characters; setRepeats stores any string without checking its
     * length or characters.
     */
    @SerializedName(value = "repeats", alternate = {"repeat"})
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
