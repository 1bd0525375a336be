/*
 * Declares the typed handle to the device style list layout. It exposes the navigation bar view
 * and one bindable variable, an adapter over DeviceTypeListVO items. The static inflate and bind
 * methods create or attach an instance for iot_fragment_device_style_list. setAdapter is abstract,
 * and getAdapter reads back the protected field that the implementation writes, returning null
 * until an adapter is set.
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

import com.fenlaria.sport.persistence.bean.DeviceTypeListVO;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.adapter.SimpleRecyclerViewAdapter;
import com.fenlaria.sport.view.widget.NavigationBar;

public abstract class IotFragmentDeviceStyleListBinding extends ViewDataBinding {
  @NonNull
  public final NavigationBar navBar;

  /**
   * Typed to DeviceTypeListVO, so only an adapter over that item type can be stored as the list's
   * adapter.
   */
  @Bindable
  protected SimpleRecyclerViewAdapter<DeviceTypeListVO> mAdapter;

  protected IotFragmentDeviceStyleListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NavigationBar navBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navBar = navBar;
  }

  public abstract void setAdapter(
      @Nullable SimpleRecyclerViewAdapter<DeviceTypeListVO> adapter);

  @Nullable
  public SimpleRecyclerViewAdapter<DeviceTypeListVO> getAdapter() {
    return mAdapter;
  }

  /**
   * Uses the default component from DataBindingUtil; when attachToRoot is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static IotFragmentDeviceStyleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotFragmentDeviceStyleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotFragmentDeviceStyleListBinding>inflateInternal(inflater, R.layout.iot_fragment_device_style_list, root, attachToRoot, component);
  }

  @NonNull
  public static IotFragmentDeviceStyleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotFragmentDeviceStyleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, passing the given component through unchanged.
    return ViewDataBinding.<IotFragmentDeviceStyleListBinding>inflateInternal(inflater, R.layout.iot_fragment_device_style_list, null, false, component);
  }

  /**
   * Attaches to an already inflated view of this layout instead of creating a new hierarchy.
   */
  public static IotFragmentDeviceStyleListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotFragmentDeviceStyleListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IotFragmentDeviceStyleListBinding)bind(component, view, R.layout.iot_fragment_device_style_list);
  }
}
