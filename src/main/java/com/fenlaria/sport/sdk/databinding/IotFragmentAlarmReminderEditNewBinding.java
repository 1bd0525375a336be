/*
 * Declares the binding for the alarm-reminder edit layout: typed references to its title field,
 * five settings rows, clear icon, navigation bar, list, and delete and save texts, plus three
 * bindable variables (click listener, view model and config). A concrete subclass implements the
 * three setters, and the getters return whatever those setters stored. The static inflate and bind
 * overloads all resolve to ViewDataBinding.inflateInternal or bind with this layout, falling back
 * to DataBindingUtil's default component when none is passed.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.widget.NavigationBar;
import com.fenlaria.sport.view.widget.SettingsItemComposeView;
import com.fenlaria.sport.viewmodel.AlarmRemindersViewModel;
import com.fenlaria.watch.adapter.api.UiConfig;

/**
 * View fields are final and non-null, fixed once at construction from the inflated layout.
 */
public abstract class IotFragmentAlarmReminderEditNewBinding extends ViewDataBinding {
  @NonNull
  public final EditText alarmReminderTitle;

  @NonNull
  public final SettingsItemComposeView alarmSettingsDate;

  @NonNull
  public final SettingsItemComposeView alarmSettingsRepeatSchedule;

  @NonNull
  public final SettingsItemComposeView alarmSettingsRepeatVib;

  @NonNull
  public final SettingsItemComposeView alarmSettingsRepeatWeek;

  @NonNull
  public final SettingsItemComposeView alarmSettingsTime;

  @NonNull
  public final ImageView ivClearEmail;

  @NonNull
  public final NavigationBar navBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSave;

  @Bindable
  protected View.OnClickListener mOnClick;

  @Bindable
  protected AlarmRemindersViewModel mModel;

  /**
   * The variable is named conf here, so its setter and getter are setConf and getConf.
   */
  @Bindable
  protected UiConfig.AlarmRemindConfig mConf;

  /**
   * The views are stored exactly as given and must be the ones found in this layout;
   * _localFieldCount is the number of observed slots forwarded to ViewDataBinding.
   */
  protected IotFragmentAlarmReminderEditNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText alarmReminderTitle, SettingsItemComposeView alarmSettingsDate,
      SettingsItemComposeView alarmSettingsRepeatSchedule,
      SettingsItemComposeView alarmSettingsRepeatVib,
      SettingsItemComposeView alarmSettingsRepeatWeek,
      SettingsItemComposeView alarmSettingsTime, ImageView ivClearEmail, NavigationBar navBar,
      RecyclerView recyclerView, TextView tvDelete, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmReminderTitle = alarmReminderTitle;
    this.alarmSettingsDate = alarmSettingsDate;
    this.alarmSettingsRepeatSchedule = alarmSettingsRepeatSchedule;
    this.alarmSettingsRepeatVib = alarmSettingsRepeatVib;
    this.alarmSettingsRepeatWeek = alarmSettingsRepeatWeek;
    this.alarmSettingsTime = alarmSettingsTime;
    this.ivClearEmail = ivClearEmail;
    this.navBar = navBar;
    this.recyclerView = recyclerView;
    this.tvDelete = tvDelete;
    this.tvSave = tvSave;
  }

  /**
   * Implementations store the listener in mOnClick and request a rebind; the getter only returns
   * that stored value.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  public abstract void setModel(@Nullable AlarmRemindersViewModel model);

  @Nullable
  public AlarmRemindersViewModel getModel() {
    return mModel;
  }

  public abstract void setConf(@Nullable UiConfig.AlarmRemindConfig conf);

  @Nullable
  public UiConfig.AlarmRemindConfig getConf() {
    return mConf;
  }

  @NonNull
  public static IotFragmentAlarmReminderEditNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.iot_fragment_alarm_reminder_edit_new, root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static IotFragmentAlarmReminderEditNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Per LayoutInflater semantics, root supplies layout parameters and attachToRoot decides
    // whether the inflated view is also added to it.
    return ViewDataBinding.<IotFragmentAlarmReminderEditNewBinding>inflateInternal(inflater, R.layout.iot_fragment_alarm_reminder_edit_new, root, attachToRoot, component);
  }

  @NonNull
  public static IotFragmentAlarmReminderEditNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.iot_fragment_alarm_reminder_edit_new, null, false, component)
   */
  @Deprecated
  @NonNull
  public static IotFragmentAlarmReminderEditNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<IotFragmentAlarmReminderEditNewBinding>inflateInternal(inflater, R.layout.iot_fragment_alarm_reminder_edit_new, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout rather than inflating a new one.
   */
  public static IotFragmentAlarmReminderEditNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static IotFragmentAlarmReminderEditNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from this layout, since the layout id is what selects the
    // binding class.
    return (IotFragmentAlarmReminderEditNewBinding)bind(component, view, R.layout.iot_fragment_alarm_reminder_edit_new);
  }
}
