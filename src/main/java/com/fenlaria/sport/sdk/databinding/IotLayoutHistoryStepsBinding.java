/*
 * Gives access to the step line chart and summary text in the iot_layout_history_steps layout,
 * together with static factories to inflate or bind it. Each factory resolves through
 * ViewDataBinding using R.layout.iot_layout_history_steps and returns the concrete binding class
 * for that layout. No variables are bound, so callers set the chart and text themselves.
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
public abstract class IotLayoutHistoryStepsBinding extends ViewDataBinding {
  /**
   * Line chart found by its R.id.chart_step id, placed in slot 1 of the bindings array.
   */
  @NonNull
  public final SportLineChart chartStep;

  @NonNull
  public final TextView tvStep;

  protected IotLayoutHistoryStepsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SportLineChart chartStep, TextView tvStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chartStep = chartStep;
    this.tvStep = tvStep;
  }

  @NonNull
  public static IotLayoutHistoryStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null when none has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotLayoutHistoryStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotLayoutHistoryStepsBinding>inflateInternal(inflater, R.layout.iot_layout_history_steps, root, attachToRoot, component);
  }

  @NonNull
  public static IotLayoutHistoryStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotLayoutHistoryStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated detached, with no parent layout params.
    return ViewDataBinding.<IotLayoutHistoryStepsBinding>inflateInternal(inflater, R.layout.iot_layout_history_steps, null, false, component);
  }

  public static IotLayoutHistoryStepsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotLayoutHistoryStepsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, whose id picks the binding class.
    return (IotLayoutHistoryStepsBinding)bind(component, view, R.layout.iot_layout_history_steps);
  }
}
