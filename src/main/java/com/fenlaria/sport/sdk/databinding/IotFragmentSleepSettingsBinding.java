/*
 * Declares the binding for the iot_fragment_sleep_settings layout, which holds three
 * SettingsItemComposeView rows and two bindable variables, a SleepSettings and a
 * SleepSettingsFragment. Every inflate and bind factory ends in a ViewDataBinding call with that
 * layout id, so callers get a concrete subclass whose views are already wired. Data then flows in
 * through setSettings and setFragment, which the subclass implements, and the getters hand back
 * whatever was last stored.
 */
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
import com.fenlaria.sport.view.fragment.SleepSettingsFragment;
import com.fenlaria.sport.view.widget.SettingsItemComposeView;
import com.fenlaria.watch.adapter.bean.settings.SleepSettings;

public abstract class IotFragmentSleepSettingsBinding extends ViewDataBinding {
  @NonNull
  public final SettingsItemComposeView settingsSleepEnd;

  @NonNull
  public final SettingsItemComposeView settingsSleepStart;

  @NonNull
  public final SettingsItemComposeView settingsSleepSwitch;

  /**
   * Last value passed to setSettings, null until then; the subclass reads it when rebinding.
   */
  @Bindable
  protected SleepSettings mSettings;

  @Bindable
  protected SleepSettingsFragment mFragment;

  /**
   * Takes views the subclass has already located, so the public fields are non-null once
   * construction finishes.
   */
  protected IotFragmentSleepSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingsItemComposeView settingsSleepEnd, SettingsItemComposeView settingsSleepStart,
      SettingsItemComposeView settingsSleepSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsSleepEnd = settingsSleepEnd;
    this.settingsSleepStart = settingsSleepStart;
    this.settingsSleepSwitch = settingsSleepSwitch;
  }

  public abstract void setSettings(@Nullable SleepSettings settings);

  @Nullable
  public SleepSettings getSettings() {
    return mSettings;
  }

  /**
   * Abstract; the subclass decides whether storing a fragment also triggers a rebind.
   */
  public abstract void setFragment(@Nullable SleepSettingsFragment fragment);

  @Nullable
  public SleepSettingsFragment getFragment() {
    return mFragment;
  }

  /**
   * Uses the default binding component; root and attachToRoot behave as in LayoutInflater.inflate.
   */
  @NonNull
  public static IotFragmentSleepSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotFragmentSleepSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotFragmentSleepSettingsBinding>inflateInternal(inflater, R.layout.iot_fragment_sleep_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the root view to a hierarchy
   * itself.
   */
  @NonNull
  public static IotFragmentSleepSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotFragmentSleepSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IotFragmentSleepSettingsBinding>inflateInternal(inflater, R.layout.iot_fragment_sleep_settings, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new one.
   */
  @NonNull
  public static IotFragmentSleepSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view came from iot_fragment_sleep_settings.
   */
  @Deprecated
  public static IotFragmentSleepSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (IotFragmentSleepSettingsBinding)bind(component, view, R.layout.iot_fragment_sleep_settings);
  }
}
