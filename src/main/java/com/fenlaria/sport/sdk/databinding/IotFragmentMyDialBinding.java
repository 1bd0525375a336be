/*
 * Gives typed access to the dial-list layout: one RecyclerView and a bindable int named dialCount.
 * Every inflate and bind overload resolves to the same layout resource, and the short forms add
 * the default binding component. Storing dialCount and reacting to it is left to the subclass.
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

public abstract class IotFragmentMyDialBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerviewDials;

  /**
   * Primitive, so it reads 0 rather than null before setDialCount is called; in the shown subclass
   * a count of zero or less hides the list.
   */
  @Bindable
  protected int mDialCount;

  protected IotFragmentMyDialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerviewDials) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerviewDials = recyclerviewDials;
  }

  /**
   * Abstract so the subclass can flag the change and schedule a rebind rather than only storing
   * the number.
   */
  public abstract void setDialCount(int dialCount);

  public int getDialCount() {
    return mDialCount;
  }

  @NonNull
  public static IotFragmentMyDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotFragmentMyDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotFragmentMyDialBinding>inflateInternal(inflater, R.layout.iot_fragment_my_dial, root, attachToRoot, component);
  }

  @NonNull
  public static IotFragmentMyDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotFragmentMyDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so parent layout params are not applied and
    // the caller must add the root to a hierarchy.
    return ViewDataBinding.<IotFragmentMyDialBinding>inflateInternal(inflater, R.layout.iot_fragment_my_dial, null, false, component);
  }

  /**
   * Requires a view already inflated from this layout.
   */
  public static IotFragmentMyDialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotFragmentMyDialBinding bind(@NonNull View view, @Nullable Object component) {
    return (IotFragmentMyDialBinding)bind(component, view, R.layout.iot_fragment_my_dial);
  }
}
