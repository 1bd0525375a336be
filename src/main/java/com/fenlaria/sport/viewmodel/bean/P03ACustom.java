/*
 * Observable holder for a count and an array of ids, and each setter notifies its own BR property.
 * The count is set on its own and is never derived from or checked against the array length.
 */
package com.fenlaria.sport.viewmodel.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.fenlaria.sport.sdk.BR;

public class P03ACustom extends BaseObservable {
    private int customCount;
    private int[] customIds;

    @Bindable
    public int getCustomCount() {
        return customCount;
    }

    public void setCustomCount(int count) {
        this.customCount = count;
        notifyPropertyChanged(BR.customCount);
    }

    @Bindable
    public int[] getCustomIds() {
        return customIds;
    }

    public void setCustomIds(int[] customIds) {
        this.customIds = customIds;
        notifyPropertyChanged(BR.customIds);
    }
}
