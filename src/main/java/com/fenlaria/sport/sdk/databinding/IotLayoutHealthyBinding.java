/*
 * Exposes the three entry rows of the iot_layout_healthy layout and one bindable click listener,
 * and offers the static factories that inflate or bind that layout. Every factory goes through
 * ViewDataBinding with R.layout.iot_layout_healthy, which builds the concrete binding and returns
 * it as this abstract type. A caller sets the listener with setOnClick after inflation, and the
 * concrete binding applies it to the rows on the next rebind.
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

/**
 * Binding for the sleep, blood pressure and blood oxygen entries; one click listener serves all three.
 */
public abstract class IotLayoutHealthyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBloodOxygen;

  @NonNull
  public final LinearLayout llBloodPressure;

  @NonNull
  public final LinearLayout llSleep;

  /**
   * Listener the three rows share; it stays null until setOnClick runs, and getOnClick returns it
   * as stored.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  protected IotLayoutHealthyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBloodOxygen, LinearLayout llBloodPressure, LinearLayout llSleep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBloodOxygen = llBloodOxygen;
    this.llBloodPressure = llBloodPressure;
    this.llSleep = llSleep;
  }

  /**
   * The concrete binding stores the listener, sets a dirty bit and requests a rebind so the rows
   * pick it up.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static IotLayoutHealthyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which stays null unless one has been registered through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotLayoutHealthyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotLayoutHealthyBinding>inflateInternal(inflater, R.layout.iot_layout_healthy, root, attachToRoot, component);
  }

  @NonNull
  public static IotLayoutHealthyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotLayoutHealthyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout params are not resolved
    // against any container.
    return ViewDataBinding.<IotLayoutHealthyBinding>inflateInternal(inflater, R.layout.iot_layout_healthy, null, false, component);
  }

  public static IotLayoutHealthyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotLayoutHealthyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an iot_layout_healthy hierarchy, since the layout id tells the
    // library which binding class to build.
    return (IotLayoutHealthyBinding)bind(component, view, R.layout.iot_layout_healthy);
  }
}
