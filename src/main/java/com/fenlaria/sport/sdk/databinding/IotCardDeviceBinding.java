/*
 * Abstract data binding for the iot_card_device layout. It exposes eight views: the add-device
 * buttons and container, the title and message texts, the empty-state panel, the list and the
 * load-more text. It declares four bindable variables: the owning MyDeviceFragment, two
 * DeviceInfoBean values named watch and scale, and an int power. The abstract setters are
 * implemented in IotCardDeviceBindingImpl, and the getters return the stored fields. The inflate
 * overloads all reach ViewDataBinding.inflateInternal with R.layout.iot_card_device, using
 * DataBindingUtil's default component when none is given. bind wraps a view already inflated from
 * this layout.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.fragment.wode.MyDeviceFragment;

public abstract class IotCardDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAddDevice;

  @NonNull
  public final TextView btnAddDeviceRight;

  @NonNull
  public final RelativeLayout llAddDevice;

  @NonNull
  public final TextView loadMore;

  @NonNull
  public final LinearLayout noneDevicePlane;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDeviceTitle;

  @NonNull
  public final TextView tvMsg1;

  /**
   * Set through setMyDeviceCard or by setVariable with BR.myDeviceCard, and null until then.
   */
  @Bindable
  protected MyDeviceFragment mMyDeviceCard;

  /**
   * mWatch and mScale have the same type and differ only in their variable id, BR.watch or
   * BR.scale, so a swapped id stores the bean in the wrong field.
   */
  @Bindable
  protected DeviceInfoBean mWatch;

  @Bindable
  protected DeviceInfoBean mScale;

  /**
   * A primitive, so getPower returns 0 until setPower is called.
   */
  @Bindable
  protected int mPower;

  /**
   * The Impl subclass fills these arguments from the bindings slots 6, 3, 1, 8, 4, 7, 2 and 5, in
   * that order. Reordering the parameters requires reordering those casts as well.
   */
  protected IotCardDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAddDevice, TextView btnAddDeviceRight, RelativeLayout llAddDevice,
      TextView loadMore, LinearLayout noneDevicePlane, RecyclerView recyclerView,
      TextView tvDeviceTitle, TextView tvMsg1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddDevice = btnAddDevice;
    this.btnAddDeviceRight = btnAddDeviceRight;
    this.llAddDevice = llAddDevice;
    this.loadMore = loadMore;
    this.noneDevicePlane = noneDevicePlane;
    this.recyclerView = recyclerView;
    this.tvDeviceTitle = tvDeviceTitle;
    this.tvMsg1 = tvMsg1;
  }

  public abstract void setMyDeviceCard(@Nullable MyDeviceFragment myDeviceCard);

  @Nullable
  public MyDeviceFragment getMyDeviceCard() {
    return mMyDeviceCard;
  }

  public abstract void setWatch(@Nullable DeviceInfoBean watch);

  @Nullable
  public DeviceInfoBean getWatch() {
    return mWatch;
  }

  public abstract void setScale(@Nullable DeviceInfoBean scale);

  @Nullable
  public DeviceInfoBean getScale() {
    return mScale;
  }

  public abstract void setPower(int power);

  public int getPower() {
    return mPower;
  }

  @NonNull
  public static IotCardDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IotCardDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotCardDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotCardDeviceBinding>inflateInternal(inflater, R.layout.iot_card_device, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IotCardDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IotCardDeviceBinding>inflateInternal(inflater, R.layout.iot_card_device, null, false, component);
  }

  public static IotCardDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotCardDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from iot_card_device.
    return (IotCardDeviceBinding)bind(component, view, R.layout.iot_card_device);
  }
}
