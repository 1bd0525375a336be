/*
 * Holds typed references to the six settings rows of the heart-rate detector layout, plus two
 * bindable inputs: a detector bean and a heart-rate UI config. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with the same layout resource. Callers
 * therefore always get back the concrete subclass for that layout. The constructor only stores
 * views the subclass has already located. Values reach the screen only through setDetector and
 * setConf, which the subclass implements and which schedule a rebind.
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
import com.fenlaria.sport.view.widget.SettingsItemComposeView;
import com.fenlaria.watch.adapter.api.UiConfig;
import com.fenlaria.watch.adapter.bean.settings.HeartRateDetector;

public abstract class IotFragmentHeartrateDetectorBinding extends ViewDataBinding {
  @NonNull
  public final SettingsItemComposeView endTime;

  @NonNull
  public final SettingsItemComposeView settingsAlarmOnOff;

  @NonNull
  public final SettingsItemComposeView settingsAlarmRange;

  @NonNull
  public final SettingsItemComposeView settingsDetectorOnOff;

  @NonNull
  public final SettingsItemComposeView settingsInterval;

  @NonNull
  public final SettingsItemComposeView startTime;

  /**
   * Last value passed to setDetector; getDetector returns it as is, and it stays null until a
   * setter has run.
   */
  @Bindable
  protected HeartRateDetector mDetector;

  /**
   * Last config passed to setConf, kept alongside the detector so both can feed the same binding
   * pass; null until set.
   */
  @Bindable
  protected UiConfig.HeartRateConfig mConf;

  /**
   * Receives views the subclass has already looked up in the root, so each field is final and
   * assigned once; _localFieldCount tells the base class how many observable values it must track.
   */
  protected IotFragmentHeartrateDetectorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SettingsItemComposeView endTime,
      SettingsItemComposeView settingsAlarmOnOff, SettingsItemComposeView settingsAlarmRange,
      SettingsItemComposeView settingsDetectorOnOff, SettingsItemComposeView settingsInterval,
      SettingsItemComposeView startTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endTime = endTime;
    this.settingsAlarmOnOff = settingsAlarmOnOff;
    this.settingsAlarmRange = settingsAlarmRange;
    this.settingsDetectorOnOff = settingsDetectorOnOff;
    this.settingsInterval = settingsInterval;
    this.startTime = startTime;
  }

  /**
   * Abstract so the concrete class can store the value, mark itself dirty and request a rebind;
   * null is accepted.
   */
  public abstract void setDetector(@Nullable HeartRateDetector detector);

  @Nullable
  public HeartRateDetector getDetector() {
    return mDetector;
  }

  public abstract void setConf(@Nullable UiConfig.HeartRateConfig conf);

  @Nullable
  public UiConfig.HeartRateConfig getConf() {
    return mConf;
  }

  /**
   * Passes the default component from DataBindingUtil, so any globally set binding component
   * applies to this layout too.
   */
  @NonNull
  public static IotFragmentHeartrateDetectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotFragmentHeartrateDetectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotFragmentHeartrateDetectorBinding>inflateInternal(inflater, R.layout.iot_fragment_heartrate_detector, root, attachToRoot, component);
  }

  @NonNull
  public static IotFragmentHeartrateDetectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotFragmentHeartrateDetectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IotFragmentHeartrateDetectorBinding>inflateInternal(inflater, R.layout.iot_fragment_heartrate_detector, null, false, component);
  }

  /**
   * Expects a view that was inflated from this same layout, not any view of the screen.
   */
  public static IotFragmentHeartrateDetectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotFragmentHeartrateDetectorBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IotFragmentHeartrateDetectorBinding)bind(component, view, R.layout.iot_fragment_heartrate_detector);
  }
}
