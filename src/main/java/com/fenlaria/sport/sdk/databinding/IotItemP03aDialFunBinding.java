/*
 * Declares the binding for the iot_item_p03a_dial_fun layout, exposing one RoundedImageView and
 * two bindable variables, a P03ADial and a P03ACustomDialViewModel. Instances come from the
 * inflate and bind factories, which call ViewDataBinding with this layout id. Data then enters
 * through setFun and setModel, implemented by the concrete subclass, and the getters return the
 * last stored values.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.viewmodel.P03ACustomDialViewModel;
import com.fenlaria.sport.viewmodel.bean.P03ADial;

public abstract class IotItemP03aDialFunBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivFunc;

  /**
   * Last value passed to setFun, null until then.
   */
  @Bindable
  protected P03ADial mFun;

  @Bindable
  protected P03ACustomDialViewModel mModel;

  /**
   * Gets ivFunc from the subclass, which has already located it in the layout.
   */
  protected IotItemP03aDialFunBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivFunc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFunc = ivFunc;
  }

  /**
   * Abstract; the subclass decides when and how the stored value is applied to the views.
   */
  public abstract void setFun(@Nullable P03ADial fun);

  @Nullable
  public P03ADial getFun() {
    return mFun;
  }

  public abstract void setModel(@Nullable P03ACustomDialViewModel model);

  @Nullable
  public P03ACustomDialViewModel getModel() {
    return mModel;
  }

  /**
   * Default-component inflate; root and attachToRoot follow LayoutInflater.inflate.
   */
  @NonNull
  public static IotItemP03aDialFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotItemP03aDialFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotItemP03aDialFunBinding>inflateInternal(inflater, R.layout.iot_item_p03a_dial_fun, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static IotItemP03aDialFunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotItemP03aDialFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IotItemP03aDialFunBinding>inflateInternal(inflater, R.layout.iot_item_p03a_dial_fun, null, false, component);
  }

  @NonNull
  public static IotItemP03aDialFunBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view; the cast assumes it came from this layout.
   */
  @Deprecated
  public static IotItemP03aDialFunBinding bind(@NonNull View view, @Nullable Object component) {
    return (IotItemP03aDialFunBinding)bind(component, view, R.layout.iot_item_p03a_dial_fun);
  }
}
