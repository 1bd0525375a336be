/*
 * Exposes the single ImageView of iot_layout_item_dial_func together with two bindable inputs, a
 * slot index and a P03ACustomDialViewModel, and the static factories that inflate or bind the
 * layout. The concrete binding turns the model and index into an image for the view. A caller sets
 * both after inflating, and the icon then follows later changes to the model's selection.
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

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.viewmodel.P03ACustomDialViewModel;

/**
 * Binding for one function slot placed on the custom dial: the icon of the function chosen for
 * slot index.
 */
public abstract class IotLayoutItemDialFuncBinding extends ViewDataBinding {
  /**
   * The ImageView is also the layout's root and fills slot 0 of the bindings array.
   */
  @NonNull
  public final ImageView ivDialFunc;

  /**
   * Slot position passed to the model when it picks the image; it stays 0 until setIndex runs.
   */
  @Bindable
  protected int mIndex;

  /**
   * Null until setModel runs; while it is null, the concrete binding loads image value 0.
   */
  @Bindable
  protected P03ACustomDialViewModel mModel;

  protected IotLayoutItemDialFuncBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDialFunc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDialFunc = ivDialFunc;
  }

  public abstract void setIndex(int index);

  public int getIndex() {
    return mIndex;
  }

  public abstract void setModel(@Nullable P03ACustomDialViewModel model);

  @Nullable
  public P03ACustomDialViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static IotLayoutItemDialFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component from DataBindingUtil, null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotLayoutItemDialFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotLayoutItemDialFuncBinding>inflateInternal(inflater, R.layout.iot_layout_item_dial_func, root, attachToRoot, component);
  }

  @NonNull
  public static IotLayoutItemDialFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotLayoutItemDialFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached, with no parent layout params.
    return ViewDataBinding.<IotLayoutItemDialFuncBinding>inflateInternal(inflater, R.layout.iot_layout_item_dial_func, null, false, component);
  }

  public static IotLayoutItemDialFuncBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotLayoutItemDialFuncBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the ImageView root of this layout.
    return (IotLayoutItemDialFuncBinding)bind(component, view, R.layout.iot_layout_item_dial_func);
  }
}
