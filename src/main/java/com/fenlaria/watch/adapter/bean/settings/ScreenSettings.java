/*
 * Carries screen options (raise-to-wake, always-on, timeout, night mode and its brightness, worn
 * hand and general brightness) for Gson, and gives DateTimeBase its hours through the two hour
 * hooks. Alternate serialized names let older JSON keys fill the same fields, while Gson writes
 * only the primary names. The code methods turn stored percentages into small integer codes.
 */
package com.fenlaria.watch.adapter.bean.settings;

import com.google.gson.annotations.SerializedName;

public class ScreenSettings extends DateTimeBase {

    @SerializedName(value = "isOn", alternate = {"isRaiseUpAwakeOn"})
    private boolean isOn = true;
    private boolean isAlwaysLight;
    @SerializedName("lightTime")
    private int lightTime = 10;//熄屏时间
    @SerializedName(value = "isOpenNight", alternate = {"isNightModeOn"})
    private boolean isOpenNight;

    @SerializedName(value = "nightLight", alternate = {"nightModeBrightness"})
    private int nightLight = 25;//百分比: 25% 50% 75% 100%

    private int hand = 1;//配戴手

    private int light = 50;

    public boolean isOn() {
        return isOn;
    }

    public boolean isEnable() {
        // True when any of wake, always-on or night mode is on.
        return isOn || isAlwaysLight || isOpenNight;
    }

    //  0-3  ->  25%   50%   75%  100%
    public void matchNightBrightness(int nightBrightness) {
        // Maps code 0-3 to a percentage: code 1 gives (1+1)*100/4 = 50; codes outside 0-3 are not
        // clamped.
        nightLight = (nightBrightness + 1) * 100 / 4;
    }

    //  25%   50%   75%  100%  ->  0-3
    public int getNightBrightnessCode() {
        // Inverse of matchNightBrightness: 75/25-1 = 2; a value that is not a multiple of 25
        // truncates, so 60 gives 1.
        return nightLight / 25 - 1;
    }

    public int getBrightnessCode() {
        // Integer division by 20: the default 50 gives 50/20-1 = 1, 100 gives 4, and anything
        // below 20 gives -1.
        return light / 20 - 1;
    }

    public void setOn(boolean on) {
        isOn = on;
    }

    public boolean isAlwaysLight() {
        return isAlwaysLight;
    }

    public void setAlwaysLight(boolean alwaysLight) {
        isAlwaysLight = alwaysLight;
    }

    public int getLightTime() {
        return lightTime;
    }

    public void setLightTime(int lightTime) {
        this.lightTime = lightTime;
    }

    public boolean isOpenNight() {
        return isOpenNight;
    }

    public void setOpenNight(boolean openNight) {
        isOpenNight = openNight;
    }

    public int getNightLight() {
        return nightLight;
    }

    public void setNightLight(int nightLight) {
        this.nightLight = nightLight;
    }

    public int getHand() {
        return hand;
    }

    public void setHand(int hand) {
        this.hand = hand;
    }

    public void setLight(int brightness) {
        this.light = brightness;
    }

    public int getLight() {
        return light;
    }

    @Override
    protected int defStarHour() {
        return 21;
    }

    @Override
    protected int defEndHour() {
        return 7;
    }
}
