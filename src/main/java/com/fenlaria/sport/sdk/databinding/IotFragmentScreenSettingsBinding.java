/*
 * Declares the binding type for the screen-settings layout. It holds public handles to eight
 * settings rows, two brightness seeker containers and two seek bars, plus two bindable variables:
 * the settings values and the screen config. The subclass turns these variables into row
 * visibility, checked states and a duration remark. The seek bars get no binding and are exposed
 * for other code to drive. Static factories inflate the layout or bind an existing view through
 * R.layout.iot_fragment_screen_settings, using the default component unless one is given.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.watch.adapter.api.UiConfig;
import com.fenlaria.watch.adapter.bean.settings.ScreenSettings;

public abstract class IotFragmentScreenSettingsBinding extends ViewDataBinding {

    /**
     * Shown only when conf.nightMode() is true and settings.isOpenNight() is true, together with
     * the night start and end rows and llNightBrightnessSeeker.
     */
    @NonNull
    public final com.fenlaria.sport.view.widget.SettingsItemComposeView devNightSettingsScreenBrightness;

    /**
     * Its checked state follows settings.isOn(), and it is visible only when conf.raiseUpWaking()
     * is true.
     */
    @NonNull
    public final com.fenlaria.sport.view.widget.SettingsItemComposeView devSettingsRaiseAwakeInner;

    /**
     * Shown or hidden together with llBrightnessSeeker by conf.brightness().
     */
    @NonNull
    public final com.fenlaria.sport.view.widget.SettingsItemComposeView devSettingsScreenBrightness;

    /**
     * Its remark formats settings.getLightTime() through a string resource, its checked state
     * follows isAlwaysLight(), and conf.offscreenTime() decides whether it shows.
     */
    @NonNull
    public final com.fenlaria.sport.view.widget.SettingsItemComposeView devSettingsScreenDuration;

    /**
     * Checked by settings.isOpenNight(), with visibility following conf.nightMode(). Its checked
     * value also gates the night detail rows.
     */
    @NonNull
    public final com.fenlaria.sport.view.widget.SettingsItemComposeView devSettingsScreenNight;

    @NonNull
    public final com.fenlaria.sport.view.widget.SettingsItemComposeView devSettingsScreenNightEnd;

    @NonNull
    public final com.fenlaria.sport.view.widget.SettingsItemComposeView devSettingsScreenNightStart;

    /**
     * Shares the isAlwaysLight() checked value with devSettingsScreenDuration, and its visibility
     * follows conf.alwaysOn().
     */
    @NonNull
    public final com.fenlaria.sport.view.widget.SettingsItemComposeView devSettingsScreenOn;

    @NonNull
    public final android.widget.LinearLayout llBrightnessSeeker;

    @NonNull
    public final android.widget.LinearLayout llNightBrightnessSeeker;

    /**
     * The two seek bars have ids but no binding expression, so their progress is left to calling
     * code.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar nightSeekBrightness;

    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar seekBrightness;

    /**
     * Either variable may be null. The subclass then treats every flag as false and the light time
     * as 0.
     */
    @Bindable
    protected ScreenSettings mSettings;
    @Bindable
    protected UiConfig.ScreenConfig mConf;

    protected IotFragmentScreenSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenlaria.sport.view.widget.SettingsItemComposeView devNightSettingsScreenBrightness
        , com.fenlaria.sport.view.widget.SettingsItemComposeView devSettingsRaiseAwakeInner
        , com.fenlaria.sport.view.widget.SettingsItemComposeView devSettingsScreenBrightness
        , com.fenlaria.sport.view.widget.SettingsItemComposeView devSettingsScreenDuration
        , com.fenlaria.sport.view.widget.SettingsItemComposeView devSettingsScreenNight
        , com.fenlaria.sport.view.widget.SettingsItemComposeView devSettingsScreenNightEnd
        , com.fenlaria.sport.view.widget.SettingsItemComposeView devSettingsScreenNightStart
        , com.fenlaria.sport.view.widget.SettingsItemComposeView devSettingsScreenOn
        , android.widget.LinearLayout llBrightnessSeeker
        , android.widget.LinearLayout llNightBrightnessSeeker
        , androidx.appcompat.widget.AppCompatSeekBar nightSeekBrightness
        , androidx.appcompat.widget.AppCompatSeekBar seekBrightness
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.devNightSettingsScreenBrightness = devNightSettingsScreenBrightness;
        this.devSettingsRaiseAwakeInner = devSettingsRaiseAwakeInner;
        this.devSettingsScreenBrightness = devSettingsScreenBrightness;
        this.devSettingsScreenDuration = devSettingsScreenDuration;
        this.devSettingsScreenNight = devSettingsScreenNight;
        this.devSettingsScreenNightEnd = devSettingsScreenNightEnd;
        this.devSettingsScreenNightStart = devSettingsScreenNightStart;
        this.devSettingsScreenOn = devSettingsScreenOn;
        this.llBrightnessSeeker = llBrightnessSeeker;
        this.llNightBrightnessSeeker = llNightBrightnessSeeker;
        this.nightSeekBrightness = nightSeekBrightness;
        this.seekBrightness = seekBrightness;
    }

    public abstract void setSettings(@Nullable ScreenSettings settings);

    @Nullable
    public ScreenSettings getSettings() {
        return mSettings;
    }

    public abstract void setConf(@Nullable UiConfig.ScreenConfig conf);

    @Nullable
    public UiConfig.ScreenConfig getConf() {
        return mConf;
    }

    /**
     * Inflates with no parent and without attaching, using the default binding component.
     */
    @NonNull
    public static IotFragmentScreenSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IotFragmentScreenSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (IotFragmentScreenSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.iot_fragment_screen_settings, null, false, component);
    }

    @NonNull
    public static IotFragmentScreenSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IotFragmentScreenSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (IotFragmentScreenSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.iot_fragment_screen_settings, root, attachToRoot, component);
    }

    /**
     * Binds an already inflated view. The cast holds only if the view came from this layout.
     */
    public static IotFragmentScreenSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IotFragmentScreenSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        return (IotFragmentScreenSettingsBinding) bind(component, view, R.layout.iot_fragment_screen_settings);
    }
}
