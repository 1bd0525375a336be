/*
 * Exposes the bar chart and summary text of the iot_layout_history_sleep layout and supplies
 * static factories to inflate or bind it. All factories resolve through ViewDataBinding with
 * R.layout.iot_layout_history_sleep and return the concrete binding. Since the layout binds no
 * variables, callers fill chartSleep and tvSleep directly.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.widget.charts.SportBarChart;

/**
 * Binding for one weekly history chart with its summary line.
 */
public abstract class IotLayoutHistorySleepBinding extends ViewDataBinding {
  /**
   * A bar chart, unlike the line charts of the calorie and step layouts, located by its
   * R.id.chart_sleep id.
   */
  @NonNull
  public final SportBarChart chartSleep;

  @NonNull
  public final TextView tvSleep;

  protected IotLayoutHistorySleepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SportBarChart chartSleep, TextView tvSleep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chartSleep = chartSleep;
    this.tvSleep = tvSleep;
  }

  @NonNull
  public static IotLayoutHistorySleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotLayoutHistorySleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotLayoutHistorySleepBinding>inflateInternal(inflater, R.layout.iot_layout_history_sleep, root, attachToRoot, component);
  }

  @NonNull
  public static IotLayoutHistorySleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotLayoutHistorySleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching; the caller adds the root to a container itself.
    return ViewDataBinding.<IotLayoutHistorySleepBinding>inflateInternal(inflater, R.layout.iot_layout_history_sleep, null, false, component);
  }

  public static IotLayoutHistorySleepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotLayoutHistorySleepBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the given view.
    return (IotLayoutHistorySleepBinding)bind(component, view, R.layout.iot_layout_history_sleep);
  }
}
