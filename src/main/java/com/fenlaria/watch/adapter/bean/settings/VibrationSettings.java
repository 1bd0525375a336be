/*
 * Wraps one vibration value, which is 2 unless the int constructor sets another.
 */
package com.fenlaria.watch.adapter.bean.settings;

public class VibrationSettings {

    public VibrationSettings() {
    }

    public VibrationSettings(int value) {
        this.value = value;
    }

    public int value = 2;

}
