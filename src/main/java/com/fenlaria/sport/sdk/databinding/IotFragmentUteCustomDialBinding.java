/*
 * Declares the binding for the iot_fragment_ute_custom_dial layout, exposing eight views: a
 * DownloadProgressButton, a ConstraintLayout, a Guideline, a RoundedImageView, an ImageView, a
 * LinearLayout, a RecyclerView and a TextView. It carries no bindable variables, so callers use it
 * only to reach those views after inflation. The inflate and bind factories all end in a
 * ViewDataBinding call with this layout id and return the concrete subclass.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.widget.DownloadProgressButton;

public abstract class IotFragmentUteCustomDialBinding extends ViewDataBinding {
  @NonNull
  public final DownloadProgressButton btnSync;

  @NonNull
  public final ConstraintLayout cslPickBg;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RoundedImageView ivDial;

  @NonNull
  public final ImageView ivWatchBg;

  @NonNull
  public final LinearLayout llOperating;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMsg;

  /**
   * Receives the views the subclass has located, so every public field is set once construction
   * finishes; _localFieldCount goes straight to ViewDataBinding.
   */
  protected IotFragmentUteCustomDialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DownloadProgressButton btnSync, ConstraintLayout cslPickBg,
      Guideline guideline, RoundedImageView ivDial, ImageView ivWatchBg,
      LinearLayout llOperating, RecyclerView recyclerView, TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSync = btnSync;
    this.cslPickBg = cslPickBg;
    this.guideline = guideline;
    this.ivDial = ivDial;
    this.ivWatchBg = ivWatchBg;
    this.llOperating = llOperating;
    this.recyclerView = recyclerView;
    this.tvMsg = tvMsg;
  }

  /**
   * Default-component inflate; root and attachToRoot follow LayoutInflater.inflate.
   */
  @NonNull
  public static IotFragmentUteCustomDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component overload that the other inflate methods reach; inflateInternal inflates the
   * layout and builds the binding for it.
   */
  @NonNull
  @Deprecated
  public static IotFragmentUteCustomDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotFragmentUteCustomDialBinding>inflateInternal(inflater, R.layout.iot_fragment_ute_custom_dial, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment; the caller adds the root view to a hierarchy itself.
   */
  @NonNull
  public static IotFragmentUteCustomDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotFragmentUteCustomDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IotFragmentUteCustomDialBinding>inflateInternal(inflater, R.layout.iot_fragment_ute_custom_dial, null, false, component);
  }

  @NonNull
  public static IotFragmentUteCustomDialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already-inflated view; the cast assumes it came from this layout.
   */
  @Deprecated
  public static IotFragmentUteCustomDialBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IotFragmentUteCustomDialBinding)bind(component, view, R.layout.iot_fragment_ute_custom_dial);
  }
}
