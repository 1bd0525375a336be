/*
 * Gives typed access to one settings row with an icon, title, subtitle and a material switch,
 * bound to a single SwitchItem variable. The setItem setter is left to a subclass, which stores
 * the item and keeps the views in step with it. The static inflate methods create a new row from
 * the layout resource, and the bind methods wrap a view already inflated from it. The shorter
 * overloads of both pass on the default binding component.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.viewmodel.bean.SwitchItem;

public abstract class IotLayoutSettingsItemSwitchBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final SwitchMaterial switcher;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Item last given to setItem and read on each rebind; may be null, in which case the row shows
   * empty text and an unchecked switch.
   */
  @Bindable
  protected SwitchItem mItem;

  /**
   * Stores the views found in the inflated row; the local field count tells the base class how
   * many observable objects the subclass will watch.
   */
  protected IotLayoutSettingsItemSwitchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, SwitchMaterial switcher, TextView tvSubtitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.switcher = switcher;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations must store the item and request a rebind; the row has no other bindable
   * variable.
   */
  public abstract void setItem(@Nullable SwitchItem Item);

  @Nullable
  public SwitchItem getItem() {
    return mItem;
  }

  /**
   * Attaches the row to root only when attachToRoot is true; a list adapter usually passes false
   * and lets the list attach it.
   */
  @NonNull
  public static IotLayoutSettingsItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotLayoutSettingsItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotLayoutSettingsItemSwitchBinding>inflateInternal(inflater, R.layout.iot_layout_settings_item_switch, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned row is detached and must be added to a container by
   * the caller.
   */
  @NonNull
  public static IotLayoutSettingsItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotLayoutSettingsItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IotLayoutSettingsItemSwitchBinding>inflateInternal(inflater, R.layout.iot_layout_settings_item_switch, null, false, component);
  }

  /**
   * Wraps an already inflated row; the cast holds only if the view came from this layout.
   */
  public static IotLayoutSettingsItemSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotLayoutSettingsItemSwitchBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IotLayoutSettingsItemSwitchBinding)bind(component, view, R.layout.iot_layout_settings_item_switch);
  }
}
