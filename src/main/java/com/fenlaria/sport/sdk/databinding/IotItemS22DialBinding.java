/*
 * Declares the abstract binding type for the iot_item_s22_dial layout. It exposes two image views
 * and holds an S22Dial item and an S22DialViewModel, whose setters a concrete subclass implements.
 * Every inflate and bind overload resolves to ViewDataBinding.inflateInternal or bind with that
 * layout id. When the caller gives no component, DataBindingUtil's default component is used.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.viewmodel.S22DialViewModel;
import com.fenlaria.sport.viewmodel.bean.S22Dial;

public abstract class IotItemS22DialBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDial1;

  @NonNull
  public final RoundedImageView ivDial1Bg;

  /**
   * Held here so the getters can read it. Only the subclass setters assign it and schedule a
   * rebind.
   */
  @Bindable
  protected S22Dial mDial;

  @Bindable
  protected S22DialViewModel mModel;

  /**
   * _localFieldCount sizes the table of observed objects. The subclass passes in views it has
   * already found in the inflated tree.
   */
  protected IotItemS22DialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDial1, RoundedImageView ivDial1Bg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDial1 = ivDial1;
    this.ivDial1Bg = ivDial1Bg;
  }

  public abstract void setDial(@Nullable S22Dial Dial);

  @Nullable
  public S22Dial getDial() {
    return mDial;
  }

  public abstract void setModel(@Nullable S22DialViewModel Model);

  @Nullable
  public S22DialViewModel getModel() {
    return mModel;
  }

  /**
   * Inflates a fresh copy of the layout. With attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static IotItemS22DialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IotItemS22DialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotItemS22DialBinding>inflateInternal(inflater, R.layout.iot_item_s22_dial, root, attachToRoot, component);
  }

  @NonNull
  public static IotItemS22DialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IotItemS22DialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout is inflated standalone.
    return ViewDataBinding.<IotItemS22DialBinding>inflateInternal(inflater, R.layout.iot_item_s22_dial, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout instead of inflating a new one.
   */
  public static IotItemS22DialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotItemS22DialBinding bind(@NonNull View view, @Nullable Object component) {
    return (IotItemS22DialBinding)bind(component, view, R.layout.iot_item_s22_dial);
  }
}
