/*
 * Declares the abstract binding for the iot_item_s22_dial_title layout. It holds a single int
 * variable, ref, which a subclass applies to the view. Every inflate and bind overload goes to
 * ViewDataBinding.inflateInternal or bind with that layout id. When no component is passed,
 * DataBindingUtil's default component is used.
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

public abstract class IotItemS22DialTitleBinding extends ViewDataBinding {
  /**
   * A primitive int, so it cannot be null and reads 0 until setRef runs.
   */
  @Bindable
  protected int mRef;

  /**
   * The subclass shown passes 0 here, since a plain int has nothing to observe.
   */
  protected IotItemS22DialTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRef(int Ref);

  public int getRef() {
    return mRef;
  }

  @NonNull
  public static IotItemS22DialTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IotItemS22DialTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<IotItemS22DialTitleBinding>inflateInternal(inflater, R.layout.iot_item_s22_dial_title, root, attachToRoot, component);
  }

  @NonNull
  public static IotItemS22DialTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IotItemS22DialTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the layout without a parent's layout
    // parameters.
    return ViewDataBinding.<IotItemS22DialTitleBinding>inflateInternal(inflater, R.layout.iot_item_s22_dial_title, null, false, component);
  }

  /**
   * Binds an existing view of this layout rather than inflating a new one.
   */
  public static IotItemS22DialTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotItemS22DialTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (IotItemS22DialTitleBinding)bind(component, view, R.layout.iot_item_s22_dial_title);
  }
}
