/*
 * Declares the typed handle to the device settings layout. It holds a final field for each view it
 * exposes, including a nested binding for the included header, and four bindable variables: a view
 * model, watch preferences, a click listener and a checked-change listener. The static inflate and
 * bind methods create or attach an instance for iot_fragment_device_settings and return it as this
 * abstract type. A subclass passes in the views through the constructor and implements the four
 * setters, while the getters here only read the protected fields those setters write. Callers
 * obtain an instance first and then supply the variables; any getter returns null for a variable
 * not yet set.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.widget.SettingsItemComposeView;
import com.fenlaria.sport.view.widget.TextSwitchItemView;
import com.fenlaria.sport.viewmodel.DeviceSettingsViewModel;

public abstract class IotFragmentDeviceSettingsBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so a reference read from the
   * binding points to the same view object for the binding's whole lifetime.
   */
  @NonNull
  public final Button btnReconnection;

  @NonNull
  public final ConstraintLayout clNotcennect;

  /**
   * Holds the binding of an included header layout rather than a single view, so the header's own
   * views are reached through this nested binding's fields.
   */
  @NonNull
  public final IotLayoutDeviceHeaderBinding cslHeader;

  @NonNull
  public final TextSwitchItemView devSettingsAlarmReminder;

  @NonNull
  public final TextSwitchItemView devSettingsBodyTemperature;

  @NonNull
  public final SettingsItemComposeView devSettingsCustomCrown;

  @NonNull
  public final TextSwitchItemView devSettingsDndReminder;

  @NonNull
  public final TextSwitchItemView devSettingsDrinkingReminder;

  @NonNull
  public final SettingsItemComposeView devSettingsFindDevice;

  @NonNull
  public final SettingsItemComposeView devSettingsFirmwareUpgrade;

  @NonNull
  public final SettingsItemComposeView devSettingsGoals;

  @NonNull
  public final TextSwitchItemView devSettingsHeartRate;

  @NonNull
  public final TextSwitchItemView devSettingsMsgReminder;

  @NonNull
  public final SettingsItemComposeView devSettingsOtaBuiltIn;

  @NonNull
  public final SettingsItemComposeView devSettingsPointerTiming;

  @NonNull
  public final SettingsItemComposeView devSettingsRaiseAwake;

  @NonNull
  public final SettingsItemComposeView devSettingsReboot;

  @NonNull
  public final TextSwitchItemView devSettingsReminders;

  @NonNull
  public final SettingsItemComposeView devSettingsResetDevice;

  @NonNull
  public final TextSwitchItemView devSettingsScreen;

  @NonNull
  public final TextSwitchItemView devSettingsSedentaryReminder;

  @NonNull
  public final TextSwitchItemView devSettingsSleep;

  @NonNull
  public final SettingsItemComposeView devSettingsSportPermission;

  @NonNull
  public final SettingsItemComposeView devSettingsTakePhoto;

  /**
   * Three separate TextViews with nearly the same name; each is its own view, so changing the text
   * or visibility of one leaves the other two as they were.
   */
  @NonNull
  public final TextView devSettingsUnbindDevice;

  @NonNull
  public final TextView devSettingsUnbindDevice1;

  @NonNull
  public final TextView devSettingsUnbindDevice2;

  @NonNull
  public final SettingsItemComposeView devSettingsVibration;

  @NonNull
  public final SettingsItemComposeView devSettingsWatchDialManage;

  /**
   * These three rows share the SettingsItemComposeView type but are distinct views, and nothing
   * here groups them, so code that shows or hides one must pick it by its own field.
   */
  @NonNull
  public final SettingsItemComposeView devSettingsWatchFaceL42a;

  @NonNull
  public final SettingsItemComposeView devSettingsWatchFaceP03a;

  @NonNull
  public final SettingsItemComposeView devSettingsWatchFaceS22;

  @NonNull
  public final SettingsItemComposeView devSettingsWeather;

  @NonNull
  public final LinearLayout llGoUpdate;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final TextView tipsOtaInProgress;

  @NonNull
  public final TextView tvGoUpdate;

  @NonNull
  public final TextView txDeviceHelp;

  /**
   * Declared here so the getter can read it, but written only by the subclass's setModel; it is
   * null until a model is set.
   */
  @Bindable
  protected DeviceSettingsViewModel mModel;

  @Bindable
  protected WatchPrefs mPrefs;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Uses the nested listener type of SettingsItemComposeView, so only that widget's checked-change
   * callback fits this variable, not a plain CompoundButton listener.
   */
  @Bindable
  protected SettingsItemComposeView.OnCheckedChangeListener mCheckListener;

  /**
   * Receives every view already found in the inflated hierarchy, in the same order as the fields.
   * Many parameters share a type, such as the TextSwitchItemView and SettingsItemComposeView rows,
   * so swapping two of them would still compile but would attach each field to the wrong view.
   */
  protected IotFragmentDeviceSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnReconnection, ConstraintLayout clNotcennect,
      IotLayoutDeviceHeaderBinding cslHeader, TextSwitchItemView devSettingsAlarmReminder,
      TextSwitchItemView devSettingsBodyTemperature,
      SettingsItemComposeView devSettingsCustomCrown,
      TextSwitchItemView devSettingsDndReminder, TextSwitchItemView devSettingsDrinkingReminder,
      SettingsItemComposeView devSettingsFindDevice,
      SettingsItemComposeView devSettingsFirmwareUpgrade,
      SettingsItemComposeView devSettingsGoals, TextSwitchItemView devSettingsHeartRate,
      TextSwitchItemView devSettingsMsgReminder,
      SettingsItemComposeView devSettingsOtaBuiltIn,
      SettingsItemComposeView devSettingsPointerTiming,
      SettingsItemComposeView devSettingsRaiseAwake,
      SettingsItemComposeView devSettingsReboot, TextSwitchItemView devSettingsReminders,
      SettingsItemComposeView devSettingsResetDevice,
      TextSwitchItemView devSettingsScreen, TextSwitchItemView devSettingsSedentaryReminder,
      TextSwitchItemView devSettingsSleep,
      SettingsItemComposeView devSettingsSportPermission,
      SettingsItemComposeView devSettingsTakePhoto, TextView devSettingsUnbindDevice,
      TextView devSettingsUnbindDevice1, TextView devSettingsUnbindDevice2,
      SettingsItemComposeView devSettingsVibration,
      SettingsItemComposeView devSettingsWatchDialManage,
      SettingsItemComposeView devSettingsWatchFaceL42a,
      SettingsItemComposeView devSettingsWatchFaceP03a,
      SettingsItemComposeView devSettingsWatchFaceS22, SettingsItemComposeView devSettingsWeather,
      LinearLayout llGoUpdate, LinearLayout llSettings, TextView tipsOtaInProgress,
      TextView tvGoUpdate, TextView txDeviceHelp) {
    // Hands the local field count to ViewDataBinding, which uses it to track the observable fields
    // the layout watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReconnection = btnReconnection;
    this.clNotcennect = clNotcennect;
    this.cslHeader = cslHeader;
    this.devSettingsAlarmReminder = devSettingsAlarmReminder;
    this.devSettingsBodyTemperature = devSettingsBodyTemperature;
    this.devSettingsCustomCrown = devSettingsCustomCrown;
    this.devSettingsDndReminder = devSettingsDndReminder;
    this.devSettingsDrinkingReminder = devSettingsDrinkingReminder;
    this.devSettingsFindDevice = devSettingsFindDevice;
    this.devSettingsFirmwareUpgrade = devSettingsFirmwareUpgrade;
    this.devSettingsGoals = devSettingsGoals;
    this.devSettingsHeartRate = devSettingsHeartRate;
    this.devSettingsMsgReminder = devSettingsMsgReminder;
    this.devSettingsOtaBuiltIn = devSettingsOtaBuiltIn;
    this.devSettingsPointerTiming = devSettingsPointerTiming;
    this.devSettingsRaiseAwake = devSettingsRaiseAwake;
    this.devSettingsReboot = devSettingsReboot;
    this.devSettingsReminders = devSettingsReminders;
    this.devSettingsResetDevice = devSettingsResetDevice;
    this.devSettingsScreen = devSettingsScreen;
    this.devSettingsSedentaryReminder = devSettingsSedentaryReminder;
    this.devSettingsSleep = devSettingsSleep;
    this.devSettingsSportPermission = devSettingsSportPermission;
    this.devSettingsTakePhoto = devSettingsTakePhoto;
    this.devSettingsUnbindDevice = devSettingsUnbindDevice;
    this.devSettingsUnbindDevice1 = devSettingsUnbindDevice1;
    this.devSettingsUnbindDevice2 = devSettingsUnbindDevice2;
    this.devSettingsVibration = devSettingsVibration;
    this.devSettingsWatchDialManage = devSettingsWatchDialManage;
    this.devSettingsWatchFaceL42a = devSettingsWatchFaceL42a;
    this.devSettingsWatchFaceP03a = devSettingsWatchFaceP03a;
    this.devSettingsWatchFaceS22 = devSettingsWatchFaceS22;
    this.devSettingsWeather = devSettingsWeather;
    this.llGoUpdate = llGoUpdate;
    this.llSettings = llSettings;
    this.tipsOtaInProgress = tipsOtaInProgress;
    this.tvGoUpdate = tvGoUpdate;
    this.txDeviceHelp = txDeviceHelp;
  }

  /**
   * Left abstract so the concrete subclass decides how storing a model marks the bindings for
   * refresh; getModel below only reads mModel back.
   */
  public abstract void setModel(@Nullable DeviceSettingsViewModel model);

  /**
   * Reads the field without starting any binding work, so it returns the last stored model even
   * when the views have not yet been refreshed from it.
   */
  @Nullable
  public DeviceSettingsViewModel getModel() {
    return mModel;
  }

  public abstract void setPrefs(@Nullable WatchPrefs prefs);

  @Nullable
  public WatchPrefs getPrefs() {
    return mPrefs;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  public abstract void setCheckListener(
      @Nullable SettingsItemComposeView.OnCheckedChangeListener checkListener);

  @Nullable
  public SettingsItemComposeView.OnCheckedChangeListener getCheckListener() {
    return mCheckListener;
  }

  /**
   * Inflates the layout with the default binding component. When attachToRoot is true the new
   * hierarchy is added to root; otherwise root, if given, only supplies layout parameters, as with
   * LayoutInflater.
   */
  @NonNull
  public static IotFragmentDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component and passes it, with this layout's id, to
   * inflateInternal.
   */
  @NonNull
  @Deprecated
  public static IotFragmentDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IotFragmentDeviceSettingsBinding>inflateInternal(inflater, R.layout.iot_fragment_device_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container and the
   * caller must attach it.
   */
  @NonNull
  public static IotFragmentDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotFragmentDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IotFragmentDeviceSettingsBinding>inflateInternal(inflater, R.layout.iot_fragment_device_settings, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated instead of inflating a new one, using the default
   * component.
   */
  public static IotFragmentDeviceSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotFragmentDeviceSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to create for the view, and the general
    // ViewDataBinding result is cast back to this type.
    return (IotFragmentDeviceSettingsBinding)bind(component, view, R.layout.iot_fragment_device_settings);
  }
}
