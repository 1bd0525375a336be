/*
 * Declares the abstract binding for the iot_layout_crown_function layout. It holds three views,
 * ivClose1, ivFunc1 and tvFunc1, plus two variables, a click listener and a CustomCrown, whose
 * setters a subclass implements. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id. When the caller gives no component,
 * DataBindingUtil's default component is supplied.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.viewmodel.bean.CustomCrown;

public abstract class IotLayoutCrownFunctionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose1;

  @NonNull
  public final ImageView ivFunc1;

  @NonNull
  public final TextView tvFunc1;

  /**
   * Read through getOnClick. It is assigned only by the subclass's setOnClick, so it is null until
   * then.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Read through getCrown and assigned only through the subclass's setCrown.
   */
  @Bindable
  protected CustomCrown mCrown;

  /**
   * The views arrive already found in the inflated tree. They are final, so they cannot be
   * replaced after construction.
   */
  protected IotLayoutCrownFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose1, ImageView ivFunc1, TextView tvFunc1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose1 = ivClose1;
    this.ivFunc1 = ivFunc1;
    this.tvFunc1 = tvFunc1;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  public abstract void setCrown(@Nullable CustomCrown Crown);

  @Nullable
  public CustomCrown getCrown() {
    return mCrown;
  }

  /**
   * Inflates a new copy of the layout. It is added to root only when attachToRoot is true.
   */
  @NonNull
  public static IotLayoutCrownFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IotLayoutCrownFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotLayoutCrownFunctionBinding>inflateInternal(inflater, R.layout.iot_layout_crown_function, root, attachToRoot, component);
  }

  @NonNull
  public static IotLayoutCrownFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IotLayoutCrownFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned binding's root is not attached
    // anywhere.
    return ViewDataBinding.<IotLayoutCrownFunctionBinding>inflateInternal(inflater, R.layout.iot_layout_crown_function, null, false, component);
  }

  /**
   * Binds a view that already holds this layout instead of inflating one.
   */
  public static IotLayoutCrownFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotLayoutCrownFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    return (IotLayoutCrownFunctionBinding)bind(component, view, R.layout.iot_layout_crown_function);
  }
}
