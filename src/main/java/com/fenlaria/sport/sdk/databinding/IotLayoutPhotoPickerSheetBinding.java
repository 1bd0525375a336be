/*
 * Gives typed access to the three text buttons of the photo picker sheet layout. They are found
 * once at inflation, so callers can attach click handlers without searching the view tree. The
 * layout declares no bindable variables, so this class only stores views and never rebinds
 * anything. The inflate overloads create a fresh tree from the layout resource, and bind wraps a
 * view already inflated from it. The shorter overloads pass on the default binding component.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.R;

public abstract class IotLayoutPhotoPickerSheetBinding extends ViewDataBinding {

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnPickPhoto;

  @NonNull
  public final TextView btnTakePhoto;

  /**
   * Stores the buttons located in the inflated tree; with no variables there is nothing to
   * observe, so the local field count passed up has nothing to track.
   */
  protected IotLayoutPhotoPickerSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCancel, TextView btnPickPhoto, TextView btnTakePhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnPickPhoto = btnPickPhoto;
    this.btnTakePhoto = btnTakePhoto;
  }

  /**
   * Attaches the new tree to root only when attachToRoot is true; root may be null.
   */
  @NonNull
  public static IotLayoutPhotoPickerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotLayoutPhotoPickerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotLayoutPhotoPickerSheetBinding>inflateInternal(inflater, R.layout.iot_layout_photo_picker_sheet, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root to a container.
   */
  @NonNull
  public static IotLayoutPhotoPickerSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotLayoutPhotoPickerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IotLayoutPhotoPickerSheetBinding>inflateInternal(inflater, R.layout.iot_layout_photo_picker_sheet, null, false, component);
  }

  /**
   * Wraps an existing view; the cast holds only if that view was inflated from this sheet layout.
   */
  public static IotLayoutPhotoPickerSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotLayoutPhotoPickerSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IotLayoutPhotoPickerSheetBinding)bind(component, view, R.layout.iot_layout_photo_picker_sheet);
  }
}
