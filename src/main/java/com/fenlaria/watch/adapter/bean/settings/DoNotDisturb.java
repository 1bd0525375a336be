/*
 * Do-not-disturb settings built on the DateTimeBase time window, with an on flag and an all-day
 * flag; the feature counts as enabled when either flag is set.
 */
package com.fenlaria.watch.adapter.bean.settings;

import com.google.gson.annotations.SerializedName;

public class DoNotDisturb extends DateTimeBase {

    /**
     * When reading JSON, Gson also accepts the key "enable" for this flag.
     */
    @SerializedName(value = "isOn", alternate = "enable")
    private boolean isOn;

    private boolean allDay;

    public boolean isEnable() {
        // True when either flag is set, so turning on all-day enables the feature even while isOn
        // is false.
        return isOn || allDay;
    }

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        isOn = on;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }
}
