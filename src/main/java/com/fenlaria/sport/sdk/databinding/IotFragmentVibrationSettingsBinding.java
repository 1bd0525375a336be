/*
 * Declares the binding for the iot_fragment_vibration_settings layout, with one
 * SettingsItemComposeView row and one bindable click listener. The factories inflate or bind
 * through ViewDataBinding with this layout id and return the concrete subclass. Callers then pass
 * a listener through setOnClick, which that subclass applies to the row on the next rebind.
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

public abstract class IotFragmentVibrationSettingsBinding extends ViewDataBinding {
  @NonNull
  public final SettingsItemComposeView sicvVib;

  /**
   * Null until setOnClick is called, and it may also be set to null.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Gets the row from the subclass, so sicvVib is non-null after construction.
   */
  protected IotFragmentVibrationSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SettingsItemComposeView sicvVib) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sicvVib = sicvVib;
  }

  /**
   * Declared abstract so the subclass can mark the listener dirty and schedule a rebind.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Default-component inflate; root and attachToRoot follow LayoutInflater.inflate.
   */
  @NonNull
  public static IotFragmentVibrationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotFragmentVibrationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotFragmentVibrationSettingsBinding>inflateInternal(inflater, R.layout.iot_fragment_vibration_settings, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; the caller attaches the root view.
   */
  @NonNull
  public static IotFragmentVibrationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotFragmentVibrationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IotFragmentVibrationSettingsBinding>inflateInternal(inflater, R.layout.iot_fragment_vibration_settings, null, false, component);
  }

  @NonNull
  public static IotFragmentVibrationSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view; the cast assumes it was inflated from this layout.
   */
  @Deprecated
  public static IotFragmentVibrationSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IotFragmentVibrationSettingsBinding)bind(component, view, R.layout.iot_fragment_vibration_settings);
  }
}
