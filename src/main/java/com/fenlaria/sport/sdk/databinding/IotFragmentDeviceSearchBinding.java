/*
 * Declares the binding for the device-search screen: seven view references filled in by the
 * constructor, three bindable values (finish flag, data flag, result adapter) whose setters a
 * subclass implements, and static inflate and bind entry points tied to the
 * iot_fragment_device_search layout. Callers obtain an instance through these methods and then set
 * the values; the subclass turns them into view state.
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
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.view.adapter.SimpleRecyclerViewAdapter;
import com.fenlaria.sport.view.widget.DiffuseView;
import com.fenlaria.sport.view.widget.NavigationBar;

public abstract class IotFragmentDeviceSearchBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRetry;

  @NonNull
  public final DiffuseView diffuseView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicator;

  @NonNull
  public final NavigationBar navBar;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final TextView tvRetry;

  /**
   * Holds only the last value given to setIsFinish; views change when the subclass runs its
   * binding pass, not when this field is read.
   */
  @Bindable
  protected boolean mIsFinish;

  @Bindable
  protected SimpleRecyclerViewAdapter<DeviceInfoBean> mAdapter;

  @Bindable
  protected boolean mIsThereData;

  /**
   * _localFieldCount tells the base class how many observed objects the subclass tracks; the views
   * come from the subclass's mapped binding array.
   */
  protected IotFragmentDeviceSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRetry, DiffuseView diffuseView, ImageView img, AVLoadingIndicatorView loadingIndicator,
      NavigationBar navBar, RecyclerView rvSearchResult, TextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.diffuseView = diffuseView;
    this.img = img;
    this.loadingIndicator = loadingIndicator;
    this.navBar = navBar;
    this.rvSearchResult = rvSearchResult;
    this.tvRetry = tvRetry;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind; the getter below just
   * returns the stored field.
   */
  public abstract void setIsFinish(boolean isFinish);

  public boolean getIsFinish() {
    return mIsFinish;
  }

  public abstract void setAdapter(SimpleRecyclerViewAdapter<DeviceInfoBean> adapter);

  public SimpleRecyclerViewAdapter<DeviceInfoBean> getAdapter() {
    return mAdapter;
  }

  public abstract void setIsThereData(boolean isThereData);

  public boolean getIsThereData() {
    return mIsThereData;
  }

  @NonNull
  public static IotFragmentDeviceSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent; a root with attachToRoot false only supplies layout
    // params to the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@link androidx.databinding.DataBindingComponent} instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   */
  @NonNull
  @Deprecated
  public static IotFragmentDeviceSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, cast to this type.
    return ViewDataBinding.<IotFragmentDeviceSearchBinding>inflateInternal(inflater, com.fenlaria.sport.sdk.R.layout.iot_fragment_device_search, root, attachToRoot, component);
  }

  @NonNull
  public static IotFragmentDeviceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@link androidx.databinding.DataBindingComponent} instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   */
  @NonNull
  @Deprecated
  public static IotFragmentDeviceSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the root view gets no layout params from a container.
    return ViewDataBinding.<IotFragmentDeviceSearchBinding>inflateInternal(inflater, com.fenlaria.sport.sdk.R.layout.iot_fragment_device_search, null, false, component);
  }

  @NonNull
  public static IotFragmentDeviceSearchBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives {@link androidx.databinding.DataBindingComponent} instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  public static IotFragmentDeviceSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is created for the view.
    return (IotFragmentDeviceSearchBinding)bind(component, view, com.fenlaria.sport.sdk.R.layout.iot_fragment_device_search);
  }
}
