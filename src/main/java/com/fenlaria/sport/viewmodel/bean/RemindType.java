package com.fenlaria.sport.viewmodel.bean;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * A kind of reminder the user can pick: its type code on the watch, its name and its icon.
 */
public class RemindType {
    private final int type;
    @StringRes
    private final int name;
    @DrawableRes
    private final int icon;

    public RemindType(int type, @StringRes int name, @DrawableRes int icon) {
        this.type = type;
        this.name = name;
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    @StringRes
    public int getName() {
        return name;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }
}
