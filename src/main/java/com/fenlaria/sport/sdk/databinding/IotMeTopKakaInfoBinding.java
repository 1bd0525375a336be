/*
 * Holds the views of the KaKa summary and the two variables its expressions read: the fragment
 * that supplies click handling and the view model that supplies the counters. The setters are
 * abstract so that the subclass can mark the matching dirty flag and schedule a rebind. The
 * getters only return the last value set, which is null before the first call. The inflate and
 * bind overloads create or wrap the layout, and the ones without a component forward the default
 * component.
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

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.fragment.wode.KaKaFragment;
import com.fenlaria.sport.viewmodel.KakaViewModel;

/**
 * Binding for the KaKa summary: rank, follows, fans and KaKa value of the signed-in user; each
 * entry calls the fragment's onClick.
 */
public abstract class IotMeTopKakaInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAttention;

  @NonNull
  public final LinearLayout llFan;

  @NonNull
  public final LinearLayout llKakaValue;

  @NonNull
  public final LinearLayout llLeaderboard;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvKakaNum;

  @NonNull
  public final TextView tvRank;

  /**
   * Written only through setFragment and read on the next bindings pass to build the click
   * listener shared by the entries.
   */
  @Bindable
  protected KaKaFragment mFragment;

  /**
   * Its data LiveData supplies the four counters; replacing vm moves the observation to the new
   * view model's data on the next pass.
   */
  @Bindable
  protected KakaViewModel mVm;

  protected IotMeTopKakaInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAttention, LinearLayout llFan, LinearLayout llKakaValue,
      LinearLayout llLeaderboard, TextView tvFansNum, TextView tvFollowNum, TextView tvKakaNum,
      TextView tvRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAttention = llAttention;
    this.llFan = llFan;
    this.llKakaValue = llKakaValue;
    this.llLeaderboard = llLeaderboard;
    this.tvFansNum = tvFansNum;
    this.tvFollowNum = tvFollowNum;
    this.tvKakaNum = tvKakaNum;
    this.tvRank = tvRank;
  }

  /**
   * Implementations must also schedule a rebind; assigning mFragment alone would leave the
   * listeners unchanged.
   */
  public abstract void setFragment(@Nullable KaKaFragment fragment);

  @Nullable
  public KaKaFragment getFragment() {
    return mFragment;
  }

  /**
   * As with setFragment, the implementation marks its own flag so that only the counter texts are
   * redone.
   */
  public abstract void setVm(@Nullable KakaViewModel vm);

  @Nullable
  public KakaViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static IotMeTopKakaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotMeTopKakaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: true adds the summary to root, and false only uses root
    // for layout parameters.
    return ViewDataBinding.<IotMeTopKakaInfoBinding>inflateInternal(inflater, R.layout.iot_me_top_kaka_info, root, attachToRoot, component);
  }

  @NonNull
  public static IotMeTopKakaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IotMeTopKakaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IotMeTopKakaInfoBinding>inflateInternal(inflater, R.layout.iot_me_top_kaka_info, null, false, component);
  }

  public static IotMeTopKakaInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IotMeTopKakaInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an iot_me_top_kaka_info layout; the cast depends on the lookup
    // for that id returning this type.
    return (IotMeTopKakaInfoBinding)bind(component, view, R.layout.iot_me_top_kaka_info);
  }
}
