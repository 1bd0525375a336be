/*
 * Holds lap and pace options as public fields, defaulting to laps on with length 400 and pace off
 * at 500; isOn is true when either option is enabled.
 */
package com.fenlaria.watch.adapter.bean.settings;

public class PracticeSettings {
    public boolean lapIsOn = true;
    public float lapLength = 400;
    public boolean paceIsOn;
    public float pace = 500;

    public boolean isOn() {
        return lapIsOn || paceIsOn;
    }

    @Override
    public String toString() {
        // The labels lapEnable and paceEnable differ from the field names lapIsOn and paceIsOn.
        return "PracticeSettings{" +
                "lapEnable=" + lapIsOn +
                ", lapLength=" + lapLength +
                ", paceEnable=" + paceIsOn +
                ", pace=" + pace +
                '}';
    }
}
