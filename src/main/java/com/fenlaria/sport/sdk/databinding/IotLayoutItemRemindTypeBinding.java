/*
 * Exposes the three views of the iot_layout_item_remind_type layout and holds two bound values for
 * a list row: an AlarmRemindersViewModel and a RemindType. The static inflate and bind methods
 * build or attach an instance for that layout. The subclass implements the abstract setters: each
 * stores its value, marks what must be redrawn and asks for a rebind. Either value may be null.
 * The check mark shows only when both are set and the model's current type is this very item.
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
import com.fenlaria.sport.viewmodel.AlarmRemindersViewModel;
import com.fenlaria.sport.viewmodel.bean.RemindType;

/**
 * Binding for one remind type: its icon and name, marked while it is the type being edited;
 * a click makes it the current type.
 */
public abstract class IotLayoutItemRemindTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRemindChecked;

  @NonNull
  public final ImageView ivRemindIcon;

  @NonNull
  public final TextView tvRemindName;

  /**
   * The observed view model, read back through getModel. The implementation registers it as local
   * field 0, so a change to its current type redraws the check mark without calling setModel
   * again.
   */
  @Bindable
  protected AlarmRemindersViewModel mModel;

  /**
   * The row's own remind type. It is stored but never observed, so a change inside the item
   * appears only after setItem or invalidateAll.
   */
  @Bindable
  protected RemindType mItem;

  protected IotLayoutItemRemindTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRemindChecked, ImageView ivRemindIcon, TextView tvRemindName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRemindChecked = ivRemindChecked;
    this.ivRemindIcon = ivRemindIcon;
    this.tvRemindName = tvRemindName;
  }

  public abstract void setModel(@Nullable AlarmRemindersViewModel model);

  @Nullable
  public AlarmRemindersViewModel getModel() {
    return mModel;
  }

  public abstract void setItem(@Nullable RemindType item);

  @Nullable
  public RemindType getItem() {
    return mItem;
  }

  /**
   * Uses the default binding component. As with LayoutInflater, attachToRoot decides whether the
   * row is added to root now or root only supplies layout parameters.
   */
  @NonNull
  public static IotLayoutItemRemindTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated overload takes an explicit component. Every non-deprecated path passes
   * DataBindingUtil's default instead.
   */
  @NonNull
  @Deprecated
  public static IotLayoutItemRemindTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotLayoutItemRemindTypeBinding>inflateInternal(inflater, R.layout.iot_layout_item_remind_type, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the inflated row is not attached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static IotLayoutItemRemindTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotLayoutItemRemindTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IotLayoutItemRemindTypeBinding>inflateInternal(inflater, R.layout.iot_layout_item_remind_type, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one.
   */
  public static IotLayoutItemRemindTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotLayoutItemRemindTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (IotLayoutItemRemindTypeBinding)bind(component, view, R.layout.iot_layout_item_remind_type);
  }
}
