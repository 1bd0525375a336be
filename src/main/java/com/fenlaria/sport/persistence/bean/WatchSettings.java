/*
 * Gathers a watch's settings into one Settings object: two alarm lists and one object for each
 * setting area, each created where it is declared. The accessors hand out and replace the stored
 * references directly. Changes made through a returned object or list therefore show up in this
 * Settings, and a setter given null makes the matching getter return null.
 */
package com.fenlaria.sport.persistence.bean;

import com.fenlaria.watch.adapter.bean.settings.AlarmClock;
import com.fenlaria.watch.adapter.bean.settings.BodyTemperatureSettings;
import com.fenlaria.watch.adapter.bean.settings.DoNotDisturb;
import com.fenlaria.watch.adapter.bean.settings.DrinkingReminder;
import com.fenlaria.watch.adapter.bean.settings.Goals;
import com.fenlaria.watch.adapter.bean.settings.HeartRateDetector;
import com.fenlaria.watch.adapter.bean.settings.NoticeSettings;
import com.fenlaria.watch.adapter.bean.settings.ScreenSettings;
import com.fenlaria.watch.adapter.bean.settings.SedentaryReminder;
import com.fenlaria.watch.adapter.bean.settings.SleepSettings;
import com.fenlaria.watch.adapter.bean.settings.VibrationSettings;
import com.fenlaria.watch.adapter.bean.settings.WatchDialSettings;

import java.util.ArrayList;
import java.util.List;

public class WatchSettings {
    /**
     * Created eagerly, so a new WatchSettings starts with a Settings whose members are all
     * non-null.
     */
    private Settings settings = new Settings();

    /**
     * Static nested class, so it can be built without an outer WatchSettings instance.
     */
    public static class Settings {

        /**
         * clock and remind share AlarmClock as their element type but are separate lists; entries
         * added to one never appear in the other.
         */
        List<AlarmClock> clock = new ArrayList<>();
        List<AlarmClock> remind = new ArrayList<>();

        /**
         * The fields are package-private, so classes in this package can bypass the accessors.
         * Field names differ from their types: light holds ScreenSettings, target holds Goals, and
         * rate holds HeartRateDetector.
         */
        DoNotDisturb disturb = new DoNotDisturb();
        SleepSettings sleep = new SleepSettings();
        DrinkingReminder drink = new DrinkingReminder();
        SedentaryReminder sit = new SedentaryReminder();
        ScreenSettings light = new ScreenSettings();
        NoticeSettings notify = new NoticeSettings();
        BodyTemperatureSettings bodyTemperature = new BodyTemperatureSettings();
        HeartRateDetector rate = new HeartRateDetector();
        WatchDialSettings watchFace = new WatchDialSettings();
        Goals target = new Goals();
        VibrationSettings vibration = new VibrationSettings();

        /**
         * Returns the live list, not a copy, so adding or removing through it changes this
         * Settings.
         */
        public List<AlarmClock> getClock() {
            return clock;
        }

        /**
         * Stores the caller's list itself, so the caller's later changes show up here; passing
         * null replaces the default empty list with null.
         */
        public void setClock(List<AlarmClock> clock) {
            this.clock = clock;
        }

        public List<AlarmClock> getRemind() {
            return remind;
        }

        public void setRemind(List<AlarmClock> remind) {
            this.remind = remind;
        }

        /**
         * Each object getter likewise returns the stored instance, so editing it takes effect
         * without a setter call.
         */
        public DoNotDisturb getDisturb() {
            return disturb;
        }

        public void setDisturb(DoNotDisturb disturb) {
            this.disturb = disturb;
        }

        public SleepSettings getSleep() {
            return sleep;
        }

        public void setSleep(SleepSettings sleep) {
            this.sleep = sleep;
        }

        public DrinkingReminder getDrink() {
            return drink;
        }

        public void setDrink(DrinkingReminder drink) {
            this.drink = drink;
        }

        public SedentaryReminder getSit() {
            return sit;
        }

        public void setSit(SedentaryReminder sit) {
            this.sit = sit;
        }

        public ScreenSettings getLight() {
            return light;
        }

        public void setLight(ScreenSettings light) {
            this.light = light;
        }

        public NoticeSettings getNotify() {
            return notify;
        }

        public void setNotify(NoticeSettings notify) {
            this.notify = notify;
        }

        public BodyTemperatureSettings getBodyTemperature() {
            return bodyTemperature;
        }

        public void setBodyTemperature(BodyTemperatureSettings bodyTemperature) {
            this.bodyTemperature = bodyTemperature;
        }

        public HeartRateDetector getRate() {
            return rate;
        }

        public void setRate(HeartRateDetector rate) {
            this.rate = rate;
        }

        public WatchDialSettings getWatchFace() {
            return watchFace;
        }

        public void setWatchFace(WatchDialSettings watchFace) {
            this.watchFace = watchFace;
        }

        /**
         * Returns the Goals object under the name target, following the field name rather than the
         * type.
         */
        public Goals getTarget() {
            return target;
        }

        public void setTarget(Goals target) {
            this.target = target;
        }

        public VibrationSettings getVibration() {
            return vibration;
        }

        public void setVibration(VibrationSettings vibration) {
            this.vibration = vibration;
        }
    }

}
