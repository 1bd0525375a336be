/*
 * Declares the binding for the iot_item_p03a_sys_dial layout, which exposes no view fields, only
 * two bindable variables: a P03ADial and a P03ADialViewModel. The inflate and bind factories build
 * the concrete subclass through ViewDataBinding with this layout id. Callers then set both
 * variables with setDial and setModel, which that subclass implements, and read them back through
 * the getters.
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
import com.fenlaria.sport.viewmodel.P03ADialViewModel;
import com.fenlaria.sport.viewmodel.bean.P03ADial;

public abstract class IotItemP03aSysDialBinding extends ViewDataBinding {
  /**
   * Last value passed to setDial, null until then.
   */
  @Bindable
  protected P03ADial mDial;

  @Bindable
  protected P03ADialViewModel mModel;

  /**
   * No view references are taken, so callers reach this layout's views only through getRoot().
   */
  protected IotItemP03aSysDialBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDial(@Nullable P03ADial dial);

  @Nullable
  public P03ADial getDial() {
    return mDial;
  }

  public abstract void setModel(@Nullable P03ADialViewModel model);

  @Nullable
  public P03ADialViewModel getModel() {
    return mModel;
  }

  /**
   * Default-component inflate; root and attachToRoot follow LayoutInflater.inflate.
   */
  @NonNull
  public static IotItemP03aSysDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotItemP03aSysDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotItemP03aSysDialBinding>inflateInternal(inflater, R.layout.iot_item_p03a_sys_dial, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static IotItemP03aSysDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotItemP03aSysDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IotItemP03aSysDialBinding>inflateInternal(inflater, R.layout.iot_item_p03a_sys_dial, null, false, component);
  }

  @NonNull
  public static IotItemP03aSysDialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view; the cast assumes it came from this layout.
   */
  @Deprecated
  public static IotItemP03aSysDialBinding bind(@NonNull View view, @Nullable Object component) {
    return (IotItemP03aSysDialBinding)bind(component, view, R.layout.iot_item_p03a_sys_dial);
  }
}
