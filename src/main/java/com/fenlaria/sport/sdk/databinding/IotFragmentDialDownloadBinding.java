/*
 * Declares the typed handle to the dial download layout. It exposes five views: a download
 * progress button, the dial image, a watch image, the navigation bar and a message text. It also
 * has one bindable DialVo variable. inflate and bind create or attach an instance for
 * iot_fragment_dial_download. setDial is abstract, and getDial reads back the protected field,
 * which is null until a dial is set.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenlaria.sport.persistence.bean.DialVo;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.widget.DownloadProgressButton;
import com.fenlaria.sport.view.widget.NavigationBar;

public abstract class IotFragmentDialDownloadBinding extends ViewDataBinding {
  @NonNull
  public final DownloadProgressButton downloadProgressButton;

  /**
   * RoundedImageView is a subclass of ImageView, so code written for an ImageView can also use
   * this field.
   */
  @NonNull
  public final RoundedImageView ivDial;

  @NonNull
  public final ImageView ivWatch;

  @NonNull
  public final NavigationBar navBar;

  @NonNull
  public final TextView tvMsg;

  @Bindable
  protected DialVo mDial;

  /**
   * Receives the views already found in the inflated hierarchy and stores each in its matching
   * final field.
   */
  protected IotFragmentDialDownloadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DownloadProgressButton downloadProgressButton,
      RoundedImageView ivDial, ImageView ivWatch, NavigationBar navBar, TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadProgressButton = downloadProgressButton;
    this.ivDial = ivDial;
    this.ivWatch = ivWatch;
    this.navBar = navBar;
    this.tvMsg = tvMsg;
  }

  /**
   * Left abstract so the implementation decides how storing a dial refreshes the views; getDial
   * only reads mDial.
   */
  public abstract void setDial(@Nullable DialVo dial);

  @Nullable
  public DialVo getDial() {
    return mDial;
  }

  @NonNull
  public static IotFragmentDialDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotFragmentDialDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotFragmentDialDownloadBinding>inflateInternal(inflater, R.layout.iot_fragment_dial_download, root, attachToRoot, component);
  }

  @NonNull
  public static IotFragmentDialDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotFragmentDialDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, passing the given component through unchanged.
    return ViewDataBinding.<IotFragmentDialDownloadBinding>inflateInternal(inflater, R.layout.iot_fragment_dial_download, null, false, component);
  }

  public static IotFragmentDialDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotFragmentDialDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the base class creates the matching binding, and casts the result
    // back to this type.
    return (IotFragmentDialDownloadBinding)bind(component, view, R.layout.iot_fragment_dial_download);
  }
}
