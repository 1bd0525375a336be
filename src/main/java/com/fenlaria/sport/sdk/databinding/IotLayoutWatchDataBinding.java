/*
 * Gives typed access to the watch data layout, which holds one frame for sleep and one for sport,
 * each with an included sub-layout. The sport include is exposed as its own binding object, while
 * the sleep include is exposed only as its root view. The layout declares no bindable variables of
 * its own. The inflate overloads create a fresh tree from the layout resource, and bind wraps a
 * view already inflated from it. The shorter overloads pass on the default binding component.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.R;

public abstract class IotLayoutWatchDataBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout flSleep;

  @NonNull
  public final FrameLayout flSport;

  /**
   * Root of the sleep include, held as a plain View, so its children must be found by the caller.
   */
  @NonNull
  public final View hicSleep;

  /**
   * Binding of the sport include, so its views and variables are reached through this object
   * rather than by searching the tree.
   */
  @NonNull
  public final IotLayoutWatchSportBinding hicSports;

  /**
   * Stores the frames and includes located in the inflated tree; the local field count tells the
   * base class how many observable objects to track.
   */
  protected IotLayoutWatchDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flSleep, FrameLayout flSport, View hicSleep, IotLayoutWatchSportBinding hicSports) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSleep = flSleep;
    this.flSport = flSport;
    this.hicSleep = hicSleep;
    this.hicSports = hicSports;
  }

  /**
   * Attaches the tree to root only when attachToRoot is true; root may be null.
   */
  @NonNull
  public static IotLayoutWatchDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotLayoutWatchDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotLayoutWatchDataBinding>inflateInternal(inflater, R.layout.iot_layout_watch_data, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root to a container.
   */
  @NonNull
  public static IotLayoutWatchDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotLayoutWatchDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IotLayoutWatchDataBinding>inflateInternal(inflater, R.layout.iot_layout_watch_data, null, false, component);
  }

  /**
   * Wraps an existing view; the cast holds only if the view was inflated from the watch data
   * layout.
   */
  public static IotLayoutWatchDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotLayoutWatchDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (IotLayoutWatchDataBinding)bind(component, view, R.layout.iot_layout_watch_data);
  }
}
