/*
 * Gives typed access to the custom dial layout: the four views found in it and two bindable
 * variables, a dial view model and a gatling item. Subclasses implement the two setters, which
 * store the value and schedule a rebind of the views. The static inflate methods build a new view
 * tree from the layout resource. The bind methods wrap a view that was already inflated from that
 * same layout. Every overload without a component passes on the default binding component.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.viewmodel.P03ACustomDialViewModel;
import com.fenlaria.sport.viewmodel.bean.P03AGatling;

public abstract class IotLayoutP03aCusDial5Binding extends ViewDataBinding {

  @NonNull
  public final RoundedImageView border;

  @NonNull
  public final View center;

  @NonNull
  public final ConstraintLayout csl;

  @NonNull
  public final ImageView ivReset;

  /**
   * Last view model given to setModel, returned by getModel and read whenever the views are
   * rebound; may be null.
   */
  @Bindable
  protected P03ACustomDialViewModel mModel;

  /**
   * Last gatling item given to setGat; the binding compares it by identity with the model's
   * current gatling to decide how the border and reset icon look.
   */
  @Bindable
  protected P03AGatling mGat;

  /**
   * Stores the views already located in the inflated tree; the local field count tells the base
   * class how many observable objects the subclass will watch for changes.
   */
  protected IotLayoutP03aCusDial5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView border, View center, ConstraintLayout csl, ImageView ivReset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.border = border;
    this.center = center;
    this.csl = csl;
    this.ivReset = ivReset;
  }

  /**
   * Implementations must store the model, mark it dirty and request a rebind so the border and
   * reset icon follow the new value.
   */
  public abstract void setModel(@Nullable P03ACustomDialViewModel model);

  @Nullable
  public P03ACustomDialViewModel getModel() {
    return mModel;
  }

  public abstract void setGat(@Nullable P03AGatling Gat);

  @Nullable
  public P03AGatling getGat() {
    return mGat;
  }

  /**
   * Inflates the layout and attaches it to root only when attachToRoot is true; root may be null.
   */
  @NonNull
  public static IotLayoutP03aCusDial5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotLayoutP03aCusDial5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotLayoutP03aCusDial5Binding>inflateInternal(inflater, R.layout.iot_layout_p03a_cus_dial5, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and the caller must add it to a
   * container.
   */
  @NonNull
  public static IotLayoutP03aCusDial5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotLayoutP03aCusDial5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IotLayoutP03aCusDial5Binding>inflateInternal(inflater, R.layout.iot_layout_p03a_cus_dial5, null, false, component);
  }

  /**
   * Wraps an already inflated view; the cast holds only if the view's tree came from this layout.
   */
  public static IotLayoutP03aCusDial5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotLayoutP03aCusDial5Binding bind(@NonNull View view, @Nullable Object component) {
    return (IotLayoutP03aCusDial5Binding)bind(component, view, R.layout.iot_layout_p03a_cus_dial5);
  }
}
