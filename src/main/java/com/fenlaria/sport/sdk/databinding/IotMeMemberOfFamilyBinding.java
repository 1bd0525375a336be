/*
 * Holds the views of the family member card layout and offers two ways to get a binding. The
 * inflate overloads build the views from the layout resource, and the bind overloads wrap a view
 * that was inflated elsewhere. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads, which do the work. The object returned is the concrete
 * subclass that finds the views and fills these fields.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaria.sport.sdk.R;

/**
 * Binding for the family member card: the member list, or the add prompt when it is empty.
 */
public abstract class IotMeMemberOfFamilyBinding extends ViewDataBinding {
  @NonNull
  public final TextView addUser;

  @NonNull
  public final TextView addUserRight;

  @NonNull
  public final LinearLayout listPlane;

  @NonNull
  public final TextView loadMore;

  @NonNull
  public final LinearLayout noDevicePlane;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlFamilyTitle;

  /**
   * Each view arrives already found and cast by the subclass. The fields are final, so a binding
   * keeps the same views for its whole life. _localFieldCount is the number of observable fields
   * the subclass watches.
   */
  protected IotMeMemberOfFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addUser, TextView addUserRight, LinearLayout listPlane, TextView loadMore,
      LinearLayout noDevicePlane, RecyclerView recyclerView, RelativeLayout rlFamilyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addUser = addUser;
    this.addUserRight = addUserRight;
    this.listPlane = listPlane;
    this.loadMore = loadMore;
    this.noDevicePlane = noDevicePlane;
    this.recyclerView = recyclerView;
    this.rlFamilyTitle = rlFamilyTitle;
  }

  @NonNull
  public static IotMeMemberOfFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: true adds the card to root, and false only uses root to
    // build the card's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotMeMemberOfFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotMeMemberOfFamilyBinding>inflateInternal(inflater, R.layout.iot_me_member_of_family, root, attachToRoot, component);
  }

  @NonNull
  public static IotMeMemberOfFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotMeMemberOfFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the card is not attached, and the layout parameters
    // written on its root element are not applied.
    return ViewDataBinding.<IotMeMemberOfFamilyBinding>inflateInternal(inflater, R.layout.iot_me_member_of_family, null, false, component);
  }

  public static IotMeMemberOfFamilyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotMeMemberOfFamilyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an iot_me_member_of_family layout; the cast depends on the
    // lookup for that layout id returning this type.
    return (IotMeMemberOfFamilyBinding)bind(component, view, R.layout.iot_me_member_of_family);
  }
}
