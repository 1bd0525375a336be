/*
 * Typed holder for the pointer settings layout, with one button, four image views, two text views
 * and a bindable click listener. The concrete subclass implements setOnClick, and the getter only
 * returns the last stored listener. All inflate and bind overloads resolve to the same layout
 * resource. They differ only in the parent, attach flag and binding component passed on.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.R;

public abstract class IotFragmentPointerSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView icSample;

  @NonNull
  public final ImageView ivHour;

  @NonNull
  public final ImageView ivMin;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Last listener passed to setOnClick; null until then.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Each view arrives already located by the subclass and is stored once in a final field, so
   * callers can read them right after inflation.
   */
  protected IotFragmentPointerSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, ImageView icSample, ImageView ivHour, ImageView ivMin,
      ImageView ivMinus, ImageView ivPlus, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.icSample = icSample;
    this.ivHour = ivHour;
    this.ivMin = ivMin;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * Null is accepted; the subclass decides what a null listener means for the views.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static IotFragmentPointerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so this is the overload to use when no custom component is
    // set up.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotFragmentPointerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotFragmentPointerSettingsBinding>inflateInternal(inflater, R.layout.iot_fragment_pointer_settings, root, attachToRoot, component);
  }

  @NonNull
  public static IotFragmentPointerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotFragmentPointerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent; the caller must place the root in a hierarchy.
    return ViewDataBinding.<IotFragmentPointerSettingsBinding>inflateInternal(inflater, R.layout.iot_fragment_pointer_settings, null, false, component);
  }

  /**
   * Requires a view inflated from this layout.
   */
  public static IotFragmentPointerSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotFragmentPointerSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IotFragmentPointerSettingsBinding)bind(component, view, R.layout.iot_fragment_pointer_settings);
  }
}
