/*
 * Exposes the views of the iot_fragment_alarm_clock_repeat_new layout: a navigation bar, a root
 * LinearLayout and seven settings rows named after the weekdays. It also holds two bindable
 * values, a click listener and an AlarmRemindersViewModel. Instances come from the inflate or bind
 * factories, which resolve the concrete subclass through the layout id. Data then goes in through
 * the abstract setters, and each getter only returns the field it reads. The constructor stores
 * the views in the order it receives them, so a subclass must pass them in that same order.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.widget.NavigationBar;
import com.fenlaria.sport.view.widget.SettingsItemComposeView;
import com.fenlaria.sport.viewmodel.AlarmRemindersViewModel;

public abstract class IotFragmentAlarmClockRepeatNewBinding extends ViewDataBinding {
  @NonNull
  public final NavigationBar navBar;

  /**
   * Holds the layout view named root. This differs from the inflate parameter root, which is the
   * parent container, and getRoot() returns the _root view given to super.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SettingsItemComposeView settingsFriday;

  @NonNull
  public final SettingsItemComposeView settingsMonday;

  @NonNull
  public final SettingsItemComposeView settingsSaturday;

  @NonNull
  public final SettingsItemComposeView settingsSunday;

  @NonNull
  public final SettingsItemComposeView settingsThursday;

  @NonNull
  public final SettingsItemComposeView settingsTuesday;

  @NonNull
  public final SettingsItemComposeView settingsWednesday;

  /**
   * Both bindable fields stay null until something assigns them.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  @Bindable
  protected AlarmRemindersViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will track for
   * change events.
   */
  protected IotFragmentAlarmClockRepeatNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NavigationBar navBar, LinearLayout root,
      SettingsItemComposeView settingsFriday, SettingsItemComposeView settingsMonday,
      SettingsItemComposeView settingsSaturday, SettingsItemComposeView settingsSunday,
      SettingsItemComposeView settingsThursday, SettingsItemComposeView settingsTuesday,
      SettingsItemComposeView settingsWednesday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navBar = navBar;
    this.root = root;
    this.settingsFriday = settingsFriday;
    this.settingsMonday = settingsMonday;
    this.settingsSaturday = settingsSaturday;
    this.settingsSunday = settingsSunday;
    this.settingsThursday = settingsThursday;
    this.settingsTuesday = settingsTuesday;
    this.settingsWednesday = settingsWednesday;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  public abstract void setModel(@Nullable AlarmRemindersViewModel Model);

  @Nullable
  public AlarmRemindersViewModel getModel() {
    return mModel;
  }

  /**
   * Passes DataBindingUtil's default component. attachToRoot decides whether the inflated layout
   * is added to root or only takes its layout params from root.
   */
  @NonNull
  public static IotFragmentAlarmClockRepeatNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. If you are using a custom component, cast it to
   * DataBindingComponent in your method calls.
   */
  @Deprecated
  @NonNull
  public static IotFragmentAlarmClockRepeatNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotFragmentAlarmClockRepeatNewBinding>inflateInternal(inflater, R.layout.iot_fragment_alarm_clock_repeat_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static IotFragmentAlarmClockRepeatNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. If you are using a custom component, cast it to
   * DataBindingComponent in your method calls.
   */
  @Deprecated
  @NonNull
  public static IotFragmentAlarmClockRepeatNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IotFragmentAlarmClockRepeatNewBinding>inflateInternal(inflater, R.layout.iot_fragment_alarm_clock_repeat_new, null, false, component);
  }

  /**
   * Wraps an existing view inflated from this layout instead of creating new views.
   */
  public static IotFragmentAlarmClockRepeatNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. If you are using a custom component, cast it to
   * DataBindingComponent in your method calls.
   */
  @Deprecated
  public static IotFragmentAlarmClockRepeatNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on the view and casts it to this type.
    return (IotFragmentAlarmClockRepeatNewBinding)bind(component, view, R.layout.iot_fragment_alarm_clock_repeat_new);
  }
}
