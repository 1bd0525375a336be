/*
 * Typed view holder for the header layout of the dial index, giving direct access to the ImageView
 * ivAdd. There are no bindable variables, so this binding only locates views and any click or
 * image handling is up to the caller. All inflate and bind overloads resolve to the same layout
 * resource, and the short forms add the default binding component.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.R;

public abstract class IotFragmentP03aDialIndexHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdd;

  /**
   * Stores the image view already found by the subclass; it is final and never reassigned.
   */
  protected IotFragmentP03aDialIndexHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
  }

  @NonNull
  public static IotFragmentP03aDialIndexHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated header to root immediately; false only uses root for
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotFragmentP03aDialIndexHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotFragmentP03aDialIndexHeaderBinding>inflateInternal(inflater, R.layout.iot_fragment_p03a_dial_index_header, root, attachToRoot, component);
  }

  @NonNull
  public static IotFragmentP03aDialIndexHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotFragmentP03aDialIndexHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the header keeps no parent layout params until the caller attaches
    // it.
    return ViewDataBinding.<IotFragmentP03aDialIndexHeaderBinding>inflateInternal(inflater, R.layout.iot_fragment_p03a_dial_index_header, null, false, component);
  }

  /**
   * Expects a view inflated from this header layout.
   */
  public static IotFragmentP03aDialIndexHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotFragmentP03aDialIndexHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IotFragmentP03aDialIndexHeaderBinding)bind(component, view, R.layout.iot_fragment_p03a_dial_index_header);
  }
}
