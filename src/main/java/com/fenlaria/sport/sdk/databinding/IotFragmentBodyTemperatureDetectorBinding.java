package com.fenlaria.sport.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.R;

/**
 * This class holds all {@link android.view.View}s with IDs in the R class as
 * well as a number of constants, such as variables or include tags.
 * <p>
 * It is usually not necessary to use this class directly.
 */
public abstract class IotFragmentBodyTemperatureDetectorBinding extends ViewDataBinding {

    // views
    public final com.fenlaria.sport.view.widget.SettingsItemComposeView endTime;
    /**
     * All four rows are SettingsItemComposeView instances bound to the same detector settings.
     */
    public final com.fenlaria.sport.view.widget.SettingsItemComposeView settingsDetectorOnOff;
    public final com.fenlaria.sport.view.widget.SettingsItemComposeView settingsInterval;
    public final com.fenlaria.sport.view.widget.SettingsItemComposeView startTime;
    // variables
    @Bindable
    protected com.fenlaria.watch.adapter.bean.settings.BodyTemperatureSettings mDetector;

    /**
     * Bind layout items that have `android:id` items.
     *
     * @param _bindingComponent The DataBindingComponent for two-way & binding expression support.
     * @param _root The provided View root that has bindable items with `android:id` from which this
     *              will bind values.
     * @param localFieldCount The number of variables this binding class should be able to hold,
     *                        including includes. This must match the number of variables this class
     *                        should set.
     */
    protected IotFragmentBodyTemperatureDetectorBinding(Object _bindingComponent, View _root,
        int localFieldCount
        , com.fenlaria.sport.view.widget.SettingsItemComposeView endTime
        , com.fenlaria.sport.view.widget.SettingsItemComposeView settingsDetectorOnOff
        , com.fenlaria.sport.view.widget.SettingsItemComposeView settingsInterval
        , com.fenlaria.sport.view.widget.SettingsItemComposeView startTime
    ) {
        // localFieldCount comes from the subclass. It is 0 there, so no variable is observed for
        // changes.
        super(_bindingComponent, _root, localFieldCount);
        this.endTime = endTime;
        this.settingsDetectorOnOff = settingsDetectorOnOff;
        this.settingsInterval = settingsInterval;
        this.startTime = startTime;
    }
    /**
     * The subclass stores the value and requests a rebind. Later edits inside the same settings
     * object are not seen until this is called again.
     */
    public abstract void setDetector(@Nullable com.fenlaria.watch.adapter.bean.settings.BodyTemperatureSettings Detector);

    /**
     * Returns the last value passed to setDetector, or null before the first call.
     */
    @Nullable
    public com.fenlaria.watch.adapter.bean.settings.BodyTemperatureSettings getDetector() {
        return mDetector;
    }

    @NonNull
    public static IotFragmentBodyTemperatureDetectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IotFragmentBodyTemperatureDetectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.<IotFragmentBodyTemperatureDetectorBinding>inflateInternal(inflater, R.layout.iot_fragment_body_temperature_detector, root, attachToRoot, component);
    }
    @NonNull
    public static IotFragmentBodyTemperatureDetectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IotFragmentBodyTemperatureDetectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent, so the layout's root layout parameters are not applied until the
        // view is added somewhere.
        return ViewDataBinding.<IotFragmentBodyTemperatureDetectorBinding>inflateInternal(inflater, R.layout.iot_fragment_body_temperature_detector, null, false, component);
    }
    @NonNull
    public static IotFragmentBodyTemperatureDetectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IotFragmentBodyTemperatureDetectorBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from this layout, or the cast to this type fails.
        return (IotFragmentBodyTemperatureDetectorBinding)bind(component, view, R.layout.iot_fragment_body_temperature_detector);
    }
}
