/*
 * Declares the typed view fields and bindable variables for the alarm edit layout,
 * R.layout.iot_fragment_alarm_edit, and leaves the setters to a subclass. Each inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout, so
 * the returned object is the generated subclass cast to this type. The views are fixed when the
 * object is built, while config, model and onClick are assigned later through the abstract
 * setters.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.contrarywind.view.WheelView;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.widget.NavigationBar;
import com.fenlaria.sport.view.widget.SettingsItemComposeView;
import com.fenlaria.sport.viewmodel.AlarmRemindersViewModel;
import com.fenlaria.watch.adapter.api.UiConfig;

public abstract class IotFragmentAlarmEditBinding extends ViewDataBinding {

    @NonNull
    public final EditText etContent;
    @NonNull
    public final WheelView hourWheel;
    @NonNull
    public final ImageView ivClearEmail;
    @NonNull
    public final WheelView minWheel;
    @NonNull
    public final NavigationBar navBar;
    @NonNull
    public final SettingsItemComposeView settingsRepeats;
    @NonNull
    public final SettingsItemComposeView settingsSnooze;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvSave;
    /**
     * Read through getConfig; only the abstract setter, implemented in the subclass, can assign
     * it.
     */
    @Bindable
    protected UiConfig.AlarmRemindConfig mConfig;
    @Bindable
    protected AlarmRemindersViewModel mModel;
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * Called only by the subclass once it has matched the layout's views. _localFieldCount tells
     * the base class how many observable slots to reserve.
     */
    protected IotFragmentAlarmEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          EditText etContent, WheelView hourWheel, ImageView ivClearEmail,
                                          WheelView minWheel, NavigationBar navBar,
                                          SettingsItemComposeView settingsRepeats, SettingsItemComposeView settingsSnooze,
                                          TextView tvDelete, TextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.hourWheel = hourWheel;
        this.ivClearEmail = ivClearEmail;
        this.minWheel = minWheel;
        this.navBar = navBar;
        this.settingsRepeats = settingsRepeats;
        this.settingsSnooze = settingsSnooze;
        this.tvDelete = tvDelete;
        this.tvSave = tvSave;
    }

    /**
     * Abstract, so any dirty flag or rebind it triggers belongs to the subclass.
     */
    public abstract void setConfig(@Nullable UiConfig.AlarmRemindConfig config);

    @Nullable
    public AlarmRemindersViewModel getModel() {
        return mModel;
    }

    public abstract void setModel(@Nullable AlarmRemindersViewModel model);

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public UiConfig.AlarmRemindConfig getConfig() {
        return mConfig;
    }

    /**
     * Uses the default binding component; when attachToRoot is false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static IotFragmentAlarmEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IotFragmentAlarmEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IotFragmentAlarmEditBinding>inflateInternal(inflater, R.layout.iot_fragment_alarm_edit, root, attachToRoot, component);
    }

    /**
     * Passes no parent and attachToRoot false, so the returned root view is detached and the
     * caller adds it.
     */
    @NonNull
    public static IotFragmentAlarmEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IotFragmentAlarmEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<IotFragmentAlarmEditBinding>inflateInternal(inflater, R.layout.iot_fragment_alarm_edit, null, false, component);
    }

    /**
     * Binds a view already inflated from R.layout.iot_fragment_alarm_edit, using the default
     * component, and casts the result to this type.
     */
    public static IotFragmentAlarmEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IotFragmentAlarmEditBinding bind(@NonNull View view, @Nullable Object component) {
        return (IotFragmentAlarmEditBinding) ViewDataBinding.bind(component, view, R.layout.iot_fragment_alarm_edit);
    }
}
