/*
 * Holds the thumbnail and selection-mark views of the iot_layout_my_dial_item layout, together
 * with the DialVo they show. The static inflate and bind methods create or attach an instance for
 * that layout. The subclass implements setDial, which stores the dial and schedules a rebind of
 * both views.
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

import com.fenlaria.sport.persistence.bean.DialVo;
import com.fenlaria.sport.sdk.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for one downloaded dial: its thumbnail, ringed and marked while it is the dial in use.
 */
public abstract class IotLayoutMyDialItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivSelected;

  /**
   * The dial shown in this row, read back through getDial. A null dial draws the row as
   * unselected: no ring and a hidden mark.
   */
  @Bindable
  protected DialVo mDial;

  protected IotLayoutMyDialItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivHead, ImageView ivSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.ivSelected = ivSelected;
  }

  public abstract void setDial(@Nullable DialVo dial);

  @Nullable
  public DialVo getDial() {
    return mDial;
  }

  /**
   * Follows LayoutInflater rules: when attachToRoot is false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static IotLayoutMyDialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit component. The non-deprecated overloads pass the
   * default one.
   */
  @NonNull
  @Deprecated
  public static IotLayoutMyDialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotLayoutMyDialItemBinding>inflateInternal(inflater, R.layout.iot_layout_my_dial_item, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static IotLayoutMyDialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotLayoutMyDialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IotLayoutMyDialItemBinding>inflateInternal(inflater, R.layout.iot_layout_my_dial_item, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout.
   */
  public static IotLayoutMyDialItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotLayoutMyDialItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (IotLayoutMyDialItemBinding)bind(component, view, R.layout.iot_layout_my_dial_item);
  }
}
