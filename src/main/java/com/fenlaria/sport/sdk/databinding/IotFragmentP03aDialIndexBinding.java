/*
 * Typed view holder for the dial index layout, exposing a single RecyclerView and no bindable
 * variables. The inflate overloads and bind all resolve to the same layout resource, and the short
 * forms supply the default binding component. Callers receive the subclass that finds the list in
 * the inflated tree, then fill the list through the field themselves.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaria.sport.sdk.R;

public abstract class IotFragmentP03aDialIndexBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Keeps the list located by the subclass; with no variables, no value of this class ever drives
   * a rebind.
   */
  protected IotFragmentP03aDialIndexBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static IotFragmentP03aDialIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, matching the other overloads that omit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotFragmentP03aDialIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotFragmentP03aDialIndexBinding>inflateInternal(inflater, R.layout.iot_fragment_p03a_dial_index, root, attachToRoot, component);
  }

  @NonNull
  public static IotFragmentP03aDialIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotFragmentP03aDialIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so parent layout params are ignored and the caller must attach the
    // root.
    return ViewDataBinding.<IotFragmentP03aDialIndexBinding>inflateInternal(inflater, R.layout.iot_fragment_p03a_dial_index, null, false, component);
  }

  /**
   * Requires a view already inflated from this layout.
   */
  public static IotFragmentP03aDialIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotFragmentP03aDialIndexBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IotFragmentP03aDialIndexBinding)bind(component, view, R.layout.iot_fragment_p03a_dial_index);
  }
}
