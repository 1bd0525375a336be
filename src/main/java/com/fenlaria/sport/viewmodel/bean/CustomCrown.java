package com.fenlaria.sport.viewmodel.bean;

import androidx.annotation.DrawableRes;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * A function the watch's crown or button can be given: its id on the watch, icon, title and
 * description.
 */
public class CustomCrown extends BaseObservable {
    private final int funId;
    @DrawableRes
    private final int iconRes;
    private final String title;
    private final String description;

    public CustomCrown(int funId, @DrawableRes int iconRes, String title, String description) {
        this.funId = funId;
        this.iconRes = iconRes;
        this.title = title;
        this.description = description;
    }

    public int getFunId() {
        return funId;
    }

    @Bindable
    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    @Bindable
    public String getDescription() {
        return description;
    }
}
