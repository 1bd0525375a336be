/*
 * Declares the binding for the alarm list layout: five views supplied through the constructor and
 * three bindable variables, the AlarmRemindersViewModel, an AlarmRemindConfig and a click
 * listener, whose setters a subclass implements. Static inflate and bind methods create a binding
 * or attach one to an existing view. The overloads without a component pass the default
 * DataBindingComponent to the deprecated forms that take it as an Object.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.widget.NavigationBar;
import com.fenlaria.sport.viewmodel.AlarmRemindersViewModel;
import com.fenlaria.watch.adapter.api.UiConfig;

public abstract class IotFragmentAlarmsBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivAdd;

  @NonNull
  public final LinearLayout llEmptyAlarmclock;

  @NonNull
  public final LinearLayout llEmptyReminders;

  @NonNull
  public final NavigationBar navBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The variable values are kept in protected fields that the getters only read; the setters are
   * abstract, so the subclass decides how a new value reaches the views.
   */
  @Bindable
  protected AlarmRemindersViewModel mModel;

  @Bindable
  protected UiConfig.AlarmRemindConfig mConf;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the view arguments
   * come from the layout slots resolved for it.
   */
  protected IotFragmentAlarmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivAdd, LinearLayout llEmptyAlarmclock, LinearLayout llEmptyReminders,
      NavigationBar navBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.llEmptyAlarmclock = llEmptyAlarmclock;
    this.llEmptyReminders = llEmptyReminders;
    this.navBar = navBar;
    this.recyclerView = recyclerView;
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

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static IotFragmentAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component that DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.iot_fragment_alarms, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static IotFragmentAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.iot_fragment_alarms and returns the binding created for
    // it; the view is attached to root only when attachToRoot is true.
    return ViewDataBinding.<IotFragmentAlarmsBinding>inflateInternal(inflater, R.layout.iot_fragment_alarms, root, attachToRoot, component);
  }

  @NonNull
  public static IotFragmentAlarmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.iot_fragment_alarms, null, false, component)
   */
  @NonNull
  @Deprecated
  public static IotFragmentAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is not attached and no parent layout params are
    // applied to it.
    return ViewDataBinding.<IotFragmentAlarmsBinding>inflateInternal(inflater, R.layout.iot_fragment_alarms, null, false, component);
  }

  @NonNull
  public static IotFragmentAlarmsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static IotFragmentAlarmsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that must come from iot_fragment_alarms, since the result is cast to this
    // binding type.
    return (IotFragmentAlarmsBinding)bind(component, view, R.layout.iot_fragment_alarms);
  }
}
