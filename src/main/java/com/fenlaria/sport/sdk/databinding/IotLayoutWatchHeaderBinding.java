/*
 * Holds twelve views of the iot_layout_watch_header layout: a DashBoardView, a RunningNumView, the
 * icSmartWatch and arrow images, and a weather constraint layout with its image, text container
 * and four text views. No bindable variable is declared, so an instance serves only as a typed
 * holder of views. inflate and bind create or attach one, and the subclass fills every field from
 * a single view lookup.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.widget.RunningNumView;
import com.fenlaria.widgets.DashBoardView;

/**
 * Binding for the home header card: today's steps on the dial and today's weather.
 */
public abstract class IotLayoutWatchHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clWeather;

  /**
   * This binding never writes to dbHome or tvHomeSteps. Any values they show are set through these
   * fields by code outside the binding.
   */
  @NonNull
  public final DashBoardView dbHome;

  @NonNull
  public final ImageView icSmartWatch;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final LinearLayout llWeatherTexts;

  @NonNull
  public final TextView tvEdgeOfTemp;

  @NonNull
  public final RunningNumView tvHomeSteps;

  @NonNull
  public final TextView tvHomeTodaySteps;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSportsIndex;

  @NonNull
  public final TextView tvTemp;

  /**
   * Each field is final and set only here. The subclass passes views in exactly this parameter
   * order, so reordering parameters must be matched there.
   */
  protected IotLayoutWatchHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clWeather, DashBoardView dbHome, ImageView icSmartWatch,
      ImageView ivArrowRight, ImageView ivWeather, LinearLayout llWeatherTexts,
      TextView tvEdgeOfTemp, RunningNumView tvHomeSteps, TextView tvHomeTodaySteps,
      TextView tvLocation, TextView tvSportsIndex, TextView tvTemp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clWeather = clWeather;
    this.dbHome = dbHome;
    this.icSmartWatch = icSmartWatch;
    this.ivArrowRight = ivArrowRight;
    this.ivWeather = ivWeather;
    this.llWeatherTexts = llWeatherTexts;
    this.tvEdgeOfTemp = tvEdgeOfTemp;
    this.tvHomeSteps = tvHomeSteps;
    this.tvHomeTodaySteps = tvHomeTodaySteps;
    this.tvLocation = tvLocation;
    this.tvSportsIndex = tvSportsIndex;
    this.tvTemp = tvTemp;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the header joins root now or
   * root only supplies layout parameters.
   */
  @NonNull
  public static IotLayoutWatchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit component. The other overloads pass DataBindingUtil's
   * default.
   */
  @NonNull
  @Deprecated
  public static IotLayoutWatchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotLayoutWatchHeaderBinding>inflateInternal(inflater, R.layout.iot_layout_watch_header, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the header is unattached and gets no layout parameters from a container.
   */
  @NonNull
  public static IotLayoutWatchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotLayoutWatchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IotLayoutWatchHeaderBinding>inflateInternal(inflater, R.layout.iot_layout_watch_header, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout.
   */
  public static IotLayoutWatchHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotLayoutWatchHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (IotLayoutWatchHeaderBinding)bind(component, view, R.layout.iot_layout_watch_header);
  }
}
