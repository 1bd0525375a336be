/*
 * Typed view holder for the custom dial layout, with two RecyclerViews and a bindable view model.
 * Every inflate and bind overload resolves to the same layout resource, and the short forms add
 * the default binding component. The model setter is abstract, and the shown subclass registers
 * the model so that change notifications from it can trigger a rebind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.viewmodel.P03ACustomDialViewModel;

public abstract class IotFragmentP03aDialCustomBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewFuncs;

  /**
   * Holds whatever was last given to setModel; null is allowed and is the value until a setter
   * runs.
   */
  @Bindable
  protected P03ACustomDialViewModel mModel;

  /**
   * Stores the two lists found by the subclass; _localFieldCount is the number of observable
   * values the base class watches, which is one, the model, in the shown subclass.
   */
  protected IotFragmentP03aDialCustomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, RecyclerView recyclerViewFuncs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.recyclerViewFuncs = recyclerViewFuncs;
  }

  /**
   * Abstract so the subclass can register the model for change notifications before storing it.
   */
  public abstract void setModel(@Nullable P03ACustomDialViewModel model);

  @Nullable
  public P03ACustomDialViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static IotFragmentP03aDialCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotFragmentP03aDialCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotFragmentP03aDialCustomBinding>inflateInternal(inflater, R.layout.iot_fragment_p03a_dial_custom, root, attachToRoot, component);
  }

  @NonNull
  public static IotFragmentP03aDialCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotFragmentP03aDialCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent; the caller must attach the returned root.
    return ViewDataBinding.<IotFragmentP03aDialCustomBinding>inflateInternal(inflater, R.layout.iot_fragment_p03a_dial_custom, null, false, component);
  }

  /**
   * Expects a view inflated from this layout.
   */
  public static IotFragmentP03aDialCustomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotFragmentP03aDialCustomBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IotFragmentP03aDialCustomBinding)bind(component, view, R.layout.iot_fragment_p03a_dial_custom);
  }
}
