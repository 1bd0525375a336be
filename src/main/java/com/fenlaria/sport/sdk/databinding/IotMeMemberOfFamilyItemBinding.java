/*
 * Holds the seven views of a family member row and creates or wraps them. The inflate overloads
 * build the row from its layout resource, and the bind overloads attach to a row that is already
 * inflated. The overloads without a component forward DataBindingUtil's default component to the
 * deprecated ones. A concrete subclass finds the views and passes them to the constructor.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.R;

/**
 * Binding for one family member row: avatar, name, relation, age and two illness tags.
 */
public abstract class IotMeMemberOfFamilyItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final TextView relation;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvUserName;

  /**
   * usersPlane is the row's root view, not a child, so changes to it apply to the whole row.
   */
  @NonNull
  public final LinearLayout usersPlane;

  /**
   * Each field is set once here and never reassigned, so a row binding keeps the same views when
   * it is reused.
   */
  protected IotMeMemberOfFamilyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDeviceImage, TextView relation, TextView tvAge, TextView tvTag, TextView tvTag2,
      TextView tvUserName, LinearLayout usersPlane) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeviceImage = ivDeviceImage;
    this.relation = relation;
    this.tvAge = tvAge;
    this.tvTag = tvTag;
    this.tvTag2 = tvTag2;
    this.tvUserName = tvUserName;
    this.usersPlane = usersPlane;
  }

  @NonNull
  public static IotMeMemberOfFamilyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When a row is made for a list, passing the list as root with attachToRoot false gives the
    // row the list's layout parameters without adding it to the list.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotMeMemberOfFamilyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotMeMemberOfFamilyItemBinding>inflateInternal(inflater, R.layout.iot_me_member_of_family_item, root, attachToRoot, component);
  }

  @NonNull
  public static IotMeMemberOfFamilyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotMeMemberOfFamilyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout parameters written on the row's root element are not applied.
    return ViewDataBinding.<IotMeMemberOfFamilyItemBinding>inflateInternal(inflater, R.layout.iot_me_member_of_family_item, null, false, component);
  }

  public static IotMeMemberOfFamilyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotMeMemberOfFamilyItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a row that already exists; the cast depends on the lookup for this layout id returning
    // this class.
    return (IotMeMemberOfFamilyItemBinding)bind(component, view, R.layout.iot_me_member_of_family_item);
  }
}
