/*
 * Title and subtitle are fixed after construction; only on can change, and only through setOn.
 */
package com.fenlaria.sport.viewmodel.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.fenlaria.sport.sdk.BR;

/**
 * A row with a title, a subtitle and a switch; the switch writes back through setOn.
 */
public class SwitchItem extends BaseObservable {
    private String title;
    private String subtitle;
    private boolean on;

    public SwitchItem(String title, String subtitle, boolean on) {
        this.title = title;
        this.subtitle = subtitle;
        this.on = on;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    @Bindable
    public String getSubtitle() {
        return subtitle;
    }

    @Bindable
    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        // Writing the same state returns without notifying, so a two-way bound switch that echoes
        // its own value does not start a rebind loop.
        if (this.on == on) return;
        this.on = on;
        // BR.on is the id generated from the @Bindable isOn getter, so this rebinds views reading
        // isOn.
        notifyPropertyChanged(BR.on);
    }
}
