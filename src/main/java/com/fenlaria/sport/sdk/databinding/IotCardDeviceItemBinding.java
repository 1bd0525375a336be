package com.fenlaria.sport.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.R;

/**
 * Typed view holder for the iot_card_device_item layout. It exposes five views as fields and
 * declares no bindable variables, so it binds no data to them.
 */
public abstract class IotCardDeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout hasDevicePlane;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceSn;

  @NonNull
  public final TextView tvDeviceType;

  /**
   * Subclasses pass in views already taken from the inflated tree. Because the fields are final,
   * they cannot be swapped after construction.
   */
  protected IotCardDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout hasDevicePlane, ImageView ivDeviceImage, TextView tvDeviceName,
      TextView tvDeviceSn, TextView tvDeviceType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hasDevicePlane = hasDevicePlane;
    this.ivDeviceImage = ivDeviceImage;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceSn = tvDeviceSn;
    this.tvDeviceType = tvDeviceType;
  }

  @NonNull
  public static IotCardDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component. The four-argument overload lets a caller pass a
    // different one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. If you are using a custom component, cast it to
   * DataBindingComponent in your method calls.
   */
  @Deprecated
  @NonNull
  public static IotCardDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params, and the returned binding's
    // root is not added to it.
    return ViewDataBinding.<IotCardDeviceItemBinding>inflateInternal(inflater, R.layout.iot_card_device_item, root, attachToRoot, component);
  }

  @NonNull
  public static IotCardDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. If you are using a custom component, cast it to
   * DataBindingComponent in your method calls.
   */
  @Deprecated
  @NonNull
  public static IotCardDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout root's own layout_ attributes get no parent params to
    // resolve against.
    return ViewDataBinding.<IotCardDeviceItemBinding>inflateInternal(inflater, R.layout.iot_card_device_item, null, false, component);
  }

  public static IotCardDeviceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. If you are using a custom component, cast it to
   * DataBindingComponent in your method calls.
   */
  @Deprecated
  public static IotCardDeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an iot_card_device_item inflation.
    return (IotCardDeviceItemBinding)bind(component, view, R.layout.iot_card_device_item);
  }
}
