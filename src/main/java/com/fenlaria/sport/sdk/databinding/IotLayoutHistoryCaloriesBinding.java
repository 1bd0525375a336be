/*
 * Holds the line chart and summary text of the iot_layout_history_calories layout and provides
 * static factories that inflate or bind it. Every factory ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.iot_layout_history_calories, which returns the concrete binding. The
 * layout binds no variables, so callers fill the chart and text themselves through the public
 * fields.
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
import com.fenlaria.sport.view.widget.charts.SportLineChart;

/**
 * Binding for one weekly history chart with its summary line.
 */
public abstract class IotLayoutHistoryCaloriesBinding extends ViewDataBinding {
  /**
   * Chart view found by its R.id.chart_calorie id rather than by a binding tag.
   */
  @NonNull
  public final SportLineChart chartCalorie;

  @NonNull
  public final TextView tvCalorie;

  protected IotLayoutHistoryCaloriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SportLineChart chartCalorie, TextView tvCalorie) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chartCalorie = chartCalorie;
    this.tvCalorie = tvCalorie;
  }

  @NonNull
  public static IotLayoutHistoryCaloriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotLayoutHistoryCaloriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotLayoutHistoryCaloriesBinding>inflateInternal(inflater, R.layout.iot_layout_history_calories, root, attachToRoot, component);
  }

  @NonNull
  public static IotLayoutHistoryCaloriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotLayoutHistoryCaloriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root's layout params are not resolved
    // against any container.
    return ViewDataBinding.<IotLayoutHistoryCaloriesBinding>inflateInternal(inflater, R.layout.iot_layout_history_calories, null, false, component);
  }

  public static IotLayoutHistoryCaloriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotLayoutHistoryCaloriesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the library creates for the view.
    return (IotLayoutHistoryCaloriesBinding)bind(component, view, R.layout.iot_layout_history_calories);
  }
}
