/*
 * Data-binding model for one alarm reminder: a title, hour and minute, seven repeat flags with
 * their display text, a date, a later-reminder value, a vibration type and a reminder type. Every
 * setter stores its value and fires notifyPropertyChanged with its BR id, so bound views refresh.
 */
package com.fenlaria.sport.viewmodel.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.fenlaria.sport.sdk.BR;

import java.util.Date;

public class AlarmRemind extends BaseObservable {

    private String title;
    private int hour;
    private int min;

    private int schedule;
    /**
     * The array is final, so bound views always hold the same reference, and both setters write
     * into it in place.
     */
    private final boolean[] repeats = new boolean[7];
    private String repeatString;

    private Date date = new Date();

    private int remindLater;

    /**
     * This defaults to 1, while the other int fields default to 0.
     */
    private int vibType = 1;

    private int remindType;


    @Bindable
    public boolean[] getRepeats() {
        return repeats;
    }

    public void setRepeats(boolean[] repeats) {
        // Copies only the slots both arrays share. A 3-element argument updates slots 0 to 2 and
        // leaves 3 to 6 as they were, and a 10-element argument copies only its first 7.
        System.arraycopy(repeats, 0, this.repeats, 0,
                Math.min(this.repeats.length, repeats.length));
        notifyPropertyChanged(BR.repeats);
    }

    public void setRepeat(int index, boolean value){
        // index must be 0 to 6, or an ArrayIndexOutOfBoundsException is thrown.
        this.repeats[index] = value;
        notifyPropertyChanged(BR.repeats);
    }

    @Bindable
    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
        notifyPropertyChanged(BR.date);
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    @Bindable
    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
        notifyPropertyChanged(BR.hour);
    }

    @Bindable
    public int getMin() {
        return min;
    }

    @Bindable
    public int getSchedule() {
        return schedule;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
        notifyPropertyChanged(BR.schedule);
    }

    public void setMin(int min) {
        this.min = min;
        notifyPropertyChanged(BR.min);
    }

    /**
     * Listing repeats here makes bindings on repeatString re-evaluate whenever repeats is
     * notified. The string itself changes only through setRepeatString.
     */
    @Bindable({"repeatString", "repeats"})
    public String getRepeatString() {
        return repeatString;
    }

    public void setRepeatString(String repeatString) {
        this.repeatString = repeatString;
        notifyPropertyChanged(BR.repeatString);
    }

    @Bindable
    public int getRemindLater() {
        return remindLater;
    }

    /**
     * Despite the parameter name, this sets remindLater, not the minute field.
     */
    public void setRemindLater(int min) {
        this.remindLater = min;
        notifyPropertyChanged(BR.remindLater);
    }

    @Bindable
    public int getVibType() {
        return vibType;
    }

    public void setVibType(int vibType) {
        this.vibType = vibType;
        notifyPropertyChanged(BR.vibType);
    }

    @Bindable
    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
        notifyPropertyChanged(BR.remindType);
    }
}
