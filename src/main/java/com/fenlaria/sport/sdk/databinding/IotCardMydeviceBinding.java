package com.fenlaria.sport.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.fragment.wode.MyDeviceFragment;

/**
 * Exposes the views of the iot_card_mydevice layout and holds four bindable values that the
 * concrete subclass turns into view state: a fragment that handles clicks, a watch record, a scale
 * record and a battery power level. Callers get an instance from the inflate or bind factories,
 * which resolve the subclass through the layout id, and then push data in through the abstract
 * setters. Each getter only returns the field those setters store. The constructor stores the
 * views in the order it receives them, so the subclass must pass its mapped views in that same
 * order.
 */
public abstract class IotCardMydeviceBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clScale;

  @NonNull
  public final ConstraintLayout clWatch;

  @NonNull
  public final ImageView ivStateImg;

  @NonNull
  public final LinearLayout llAddDevice;

  @NonNull
  public final LinearLayout llConnect;

  @NonNull
  public final LinearLayout llConnectFail;

  @NonNull
  public final LinearLayout llConnected;

  @NonNull
  public final LinearLayout llTopAddDevice;

  @NonNull
  public final TextView tvOtaUpdate;

  @NonNull
  public final TextView tvWatchName;

  /**
   * The subclass wraps this fragment in one listener whose onClick receives clicks from the card's
   * clickable views.
   */
  @Bindable
  protected MyDeviceFragment mMyDeviceCard;

  @Bindable
  protected DeviceInfoBean mWatch;

  @Bindable
  protected DeviceInfoBean mScale;

  /**
   * Stays 0 until setPower runs, and the subclass hides the battery views for any value not above
   * 0.
   */
  @Bindable
  protected int mPower;

  protected IotCardMydeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clScale, ConstraintLayout clWatch, ImageView ivStateImg,
      LinearLayout llAddDevice, LinearLayout llConnect, LinearLayout llConnectFail,
      LinearLayout llConnected, LinearLayout llTopAddDevice, TextView tvOtaUpdate,
      TextView tvWatchName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clScale = clScale;
    this.clWatch = clWatch;
    this.ivStateImg = ivStateImg;
    this.llAddDevice = llAddDevice;
    this.llConnect = llConnect;
    this.llConnectFail = llConnectFail;
    this.llConnected = llConnected;
    this.llTopAddDevice = llTopAddDevice;
    this.tvOtaUpdate = tvOtaUpdate;
    this.tvWatchName = tvWatchName;
  }

  /**
   * Abstract so that the subclass can set its own dirty bit and schedule a rebind after storing
   * the value.
   */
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

  /**
   * Uses DataBindingUtil's default component. With attachToRoot true, the inflated layout is added
   * to root.
   */
  @NonNull
  public static IotCardMydeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. If you are using a custom component, cast it to
   * DataBindingComponent in your method calls.
   */
  @Deprecated
  @NonNull
  public static IotCardMydeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotCardMydeviceBinding>inflateInternal(inflater, R.layout.iot_card_mydevice, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the card's root layout params are not resolved against any
   * container.
   */
  @NonNull
  public static IotCardMydeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. If you are using a custom component, cast it to
   * DataBindingComponent in your method calls.
   */
  @Deprecated
  @NonNull
  public static IotCardMydeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IotCardMydeviceBinding>inflateInternal(inflater, R.layout.iot_card_mydevice, null, false, component);
  }

  /**
   * Wraps a view already inflated from iot_card_mydevice instead of inflating a new one.
   */
  public static IotCardMydeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent. If you are using a custom component, cast it to
   * DataBindingComponent in your method calls.
   */
  @Deprecated
  public static IotCardMydeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (IotCardMydeviceBinding)bind(component, view, R.layout.iot_card_mydevice);
  }
}
