/*
 * Holds eleven views of the iot_layout_watch_sport layout: a Group, the icon, title and subtitle
 * texts, hour and minute values with their unit texts, tvDist with tvUnitKm, and tvDefault. No
 * bindable variable is declared. The watch data binding includes this layout as hicSports and
 * drives its invalidation and rebinds. inflate and bind can also create or attach it on its own.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.R;

/**
 * Binding for the last-sport card: sport icon, name, date, duration and distance or calories.
 */
public abstract class IotLayoutWatchSportBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group: setting its visibility changes every view it references at once,
   * rather than one view at a time.
   */
  @NonNull
  public final Group groupData;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvDist;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTimeHour;

  @NonNull
  public final TextView tvTimeMin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnitHour;

  @NonNull
  public final TextView tvUnitKm;

  @NonNull
  public final TextView tvUnitMin;

  /**
   * Each field is final and set only here. The subclass must pass views in this exact parameter
   * order.
   */
  protected IotLayoutWatchSportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupData, ImageView ivIcon, TextView tvDefault, TextView tvDist, TextView tvSubtitle,
      TextView tvTimeHour, TextView tvTimeMin, TextView tvTitle, TextView tvUnitHour,
      TextView tvUnitKm, TextView tvUnitMin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupData = groupData;
    this.ivIcon = ivIcon;
    this.tvDefault = tvDefault;
    this.tvDist = tvDist;
    this.tvSubtitle = tvSubtitle;
    this.tvTimeHour = tvTimeHour;
    this.tvTimeMin = tvTimeMin;
    this.tvTitle = tvTitle;
    this.tvUnitHour = tvUnitHour;
    this.tvUnitKm = tvUnitKm;
    this.tvUnitMin = tvUnitMin;
  }

  /**
   * Uses the default component. attachToRoot works as in LayoutInflater: when false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static IotLayoutWatchSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit component. The non-deprecated overloads pass
   * DataBindingUtil's default.
   */
  @NonNull
  @Deprecated
  public static IotLayoutWatchSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotLayoutWatchSportBinding>inflateInternal(inflater, R.layout.iot_layout_watch_sport, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the card is unattached and gets no layout parameters from a container.
   */
  @NonNull
  public static IotLayoutWatchSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotLayoutWatchSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IotLayoutWatchSportBinding>inflateInternal(inflater, R.layout.iot_layout_watch_sport, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout, such as the one the watch data layout
   * includes.
   */
  public static IotLayoutWatchSportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotLayoutWatchSportBinding bind(@NonNull View view, @Nullable Object component) {
    return (IotLayoutWatchSportBinding)bind(component, view, R.layout.iot_layout_watch_sport);
  }
}
