/*
 * Declares the view references and the bindable view model for the device header layout, plus
 * static factories that inflate or bind that layout. The concrete binding that data binding
 * creates for the layout fills the view fields through the constructor and supplies setModel. Each
 * inflate and bind overload that takes no component passes the default component from
 * DataBindingUtil, then forwards to the overload that takes one.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.widget.BatteryView;
import com.fenlaria.sport.view.widget.RotateLoadingView;
import com.fenlaria.sport.viewmodel.DeviceHeaderViewModel;
import com.fenlaria.widgets.RoundDot;

public abstract class IotLayoutDeviceHeaderBinding extends ViewDataBinding {
  @NonNull
  public final BatteryView bvBattery;

  @NonNull
  public final RoundDot dot;

  @NonNull
  public final RotateLoadingView ivLoading;

  @NonNull
  public final ImageView ivWatch;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOtaState;

  @NonNull
  public final TextView tvState;

  /**
   * Holds the model last given to setModel. The concrete setModel writes it, and getModel returns
   * it.
   */
  @Bindable
  protected DeviceHeaderViewModel mModel;

  /**
   * The views are final and arrive already mapped from the layout, so the fields point at the same
   * views for the binding's whole life.
   */
  protected IotLayoutDeviceHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BatteryView bvBattery, RoundDot dot, RotateLoadingView ivLoading, ImageView ivWatch,
      TextView tvBattery, TextView tvName, TextView tvOtaState, TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bvBattery = bvBattery;
    this.dot = dot;
    this.ivLoading = ivLoading;
    this.ivWatch = ivWatch;
    this.tvBattery = tvBattery;
    this.tvName = tvName;
    this.tvOtaState = tvOtaState;
    this.tvState = tvState;
  }

  /**
   * Implementations must store the model, observe it and schedule a rebind, so that the header
   * views follow its data.
   */
  public abstract void setModel(@Nullable DeviceHeaderViewModel model);

  @Nullable
  public DeviceHeaderViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static IotLayoutDeviceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, if one was set, so callers need not pass
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotLayoutDeviceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under the given parent and returns the binding created
    // for its root. attachToRoot has the same meaning as in LayoutInflater.
    return ViewDataBinding.<IotLayoutDeviceHeaderBinding>inflateInternal(inflater, R.layout.iot_layout_device_header, root, attachToRoot, component);
  }

  @NonNull
  public static IotLayoutDeviceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotLayoutDeviceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching. The caller adds the returned root view
    // itself.
    return ViewDataBinding.<IotLayoutDeviceHeaderBinding>inflateInternal(inflater, R.layout.iot_layout_device_header, null, false, component);
  }

  public static IotLayoutDeviceHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotLayoutDeviceHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of this layout, because the lookup is done by
    // layout id.
    return (IotLayoutDeviceHeaderBinding)bind(component, view, R.layout.iot_layout_device_header);
  }
}
