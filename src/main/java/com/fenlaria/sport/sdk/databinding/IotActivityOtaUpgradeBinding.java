/*
 * Abstract data binding for the iot_activity_ota_upgrade layout. It exposes the layout's button,
 * two progress bars and two text views, plus one bindable OtaViewModel. Each inflate overload ends
 * in ViewDataBinding.inflateInternal with this layout id, and the overloads without a component
 * pass DataBindingUtil's default component. bind gets the binding for an inflated view through
 * ViewDataBinding.bind. A concrete subclass supplies setModel, and getModel only returns what that
 * setter stored.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.viewmodel.OtaViewModel;

public abstract class IotActivityOtaUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGoUpGrade;

  @NonNull
  public final ProgressBar seekBar;

  @NonNull
  public final ProgressBar seekBar1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarning;

  /**
   * Written only by the subclass's setModel, and null until then.
   */
  @Bindable
  protected OtaViewModel mModel;

  /**
   * The subclass passes the views in this parameter order, taken from the slots of its own mapped
   * bindings array.
   */
  protected IotActivityOtaUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGoUpGrade, ProgressBar seekBar, ProgressBar seekBar1, TextView tvTitle,
      TextView tvWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoUpGrade = btnGoUpGrade;
    this.seekBar = seekBar;
    this.seekBar1 = seekBar1;
    this.tvTitle = tvTitle;
    this.tvWarning = tvWarning;
  }

  public abstract void setModel(@Nullable OtaViewModel model);

  @Nullable
  public OtaViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static IotActivityOtaUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IotActivityOtaUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotActivityOtaUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotActivityOtaUpgradeBinding>inflateInternal(inflater, R.layout.iot_activity_ota_upgrade, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IotActivityOtaUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IotActivityOtaUpgradeBinding>inflateInternal(inflater, R.layout.iot_activity_ota_upgrade, null, false, component);
  }

  public static IotActivityOtaUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotActivityOtaUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from iot_activity_ota_upgrade.
    return (IotActivityOtaUpgradeBinding)bind(component, view, R.layout.iot_activity_ota_upgrade);
  }
}
