/*
 * Hosts one device sub-setting page, chosen by a type string, inside a single fragment container.
 * Callers build the launch Intent with obtainIntent, which stores the type under ARGS_TYPE.
 * initIntent reads it back into the type field, and init then adds the fragment that matches it.
 * The Type annotation only lists the accepted strings for compile-time checks, so at run time any
 * string can arrive.
 */
package com.fenlaria.sport.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.StringDef;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.fragment.BodyTemperatureDetectFragment;
import com.fenlaria.sport.view.fragment.CustomCrownFragment;
import com.fenlaria.sport.view.fragment.DoNotDisturbFragment;
import com.fenlaria.sport.view.fragment.DrinkingReminderFragment;
import com.fenlaria.sport.view.fragment.HeartRateDetectFragment;
import com.fenlaria.sport.view.fragment.LyWatchFaceFragment;
import com.fenlaria.sport.view.fragment.PointerTimingFragment;
import com.fenlaria.sport.view.fragment.S22WatchFaceFragment;
import com.fenlaria.sport.view.fragment.ScreenSettingsFragment;
import com.fenlaria.sport.view.fragment.SedentaryReminderFragment;
import com.fenlaria.sport.view.fragment.SleepSettingsFragment;
import com.fenlaria.sport.view.fragment.VibrationSettingsFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>{name 设备二级设置}</p>
 */

public class DeviceSecondSettingsActivity extends SupportActivity {

    /**
     * Extra key shared by obtainIntent, which writes it, and initIntent, which reads it.
     */
    private static final String ARGS_TYPE = "ARGS_TYPE";

    /**
     * <p>请求二级设置项参数的定义。</p>
     */
    public static final String TYPE_DOT_NOT_DISTURB = "TYPE_DOT_NOT_DISTURB";
    public static final String TYPE_SEDENTARY_REMINDER = "TYPE_SEDENTARY_REMINDER";
    public static final String TYPE_HEART_RATE_DETECTOR = "TYPE_HEART_RATE_DETECTOR";
    public static final String TYPE_WATCH_FACE_SETTINGS = "TYPE_WATCH_FACE_SETTINGS";
    public static final String TYPE_S22_WATCH_FACE_SETTINGS = "TYPE_S22_WATCH_FACE_SETTINGS";
    public static final String TYPE_P03A_WATCH_FACE_SETTINGS = "TYPE_P03A_WATCH_FACE_SETTINGS";
    public static final String TYPE_GOALS_SETTINGS = "TYPE_GOALS_SETTINGS";
    public static final String TYPE_SLEEP_SETTINGS = "TYPE_SLEEP_SETTINGS";
    public static final String TYPE_DRINKING_REMINDER = "TYPE_DRINKING_REMINDER";    //喝水提醒
    public static final String TYPE_TIMING_SETTINGS = "TYPE_TIMING_SETTINGS";   //指针设置
    public static final String TYPE_BODY_TEMPERATURE_DETECTOR = "TYPE_BODY_TEMPERATURE_DETECTOR";    //体温检测
    public static final String TYPE_CROWN_SETTINGS = "TYPE_CROWN_SETTINGS";    //表冠模式设置

    public static final String TYPE_PRACTICE_SETTINGS = "TYPE_PRACTICE_SETTINGS";    //运动模式设置

    public static final String TYPE_VIBRATION_SETTINGS = "TYPE_VIBRATION_SETTINGS";    //震动设置

    public static final String TYPE_SCREEN_SETTINGS = "TYPE_SCREEN_SETTINGS";    //亮屏设置

    /**
     * SOURCE retention means the annotation is dropped at compile time. It only lets lint flag an
     * argument to obtainIntent that is not one of these constants, and it does not check values at
     * run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({TYPE_DOT_NOT_DISTURB, TYPE_SEDENTARY_REMINDER, TYPE_HEART_RATE_DETECTOR, TYPE_WATCH_FACE_SETTINGS, TYPE_S22_WATCH_FACE_SETTINGS, TYPE_P03A_WATCH_FACE_SETTINGS, TYPE_GOALS_SETTINGS, TYPE_SLEEP_SETTINGS, TYPE_TIMING_SETTINGS, TYPE_CROWN_SETTINGS,TYPE_DRINKING_REMINDER, TYPE_VIBRATION_SETTINGS, TYPE_SCREEN_SETTINGS,TYPE_BODY_TEMPERATURE_DETECTOR,TYPE_PRACTICE_SETTINGS})
    @interface Type {
    }

    /**
     * Overwritten by initIntent; the starting value matches the fallback used there.
     */
    private String type = TYPE_DOT_NOT_DISTURB;

    /**
     * Returns the Intent without starting it, leaving the caller to pass it to startActivity or
     * startActivityForResult.
     */
    public static Intent obtainIntent(Context context, @Type String type) {
        Intent intent = new Intent(context, DeviceSecondSettingsActivity.class);
        intent.putExtra(ARGS_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base__fragment_container);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // getStringExtra returns null when the extra is missing, and a switch on a null String
        // throws, so the empty check below is what keeps init from failing. An Intent made by
        // plain new Intent(context, DeviceSecondSettingsActivity.class) falls back to the
        // do-not-disturb page.
        type = getIntent().getStringExtra(ARGS_TYPE);
        if (TextUtils.isEmpty(type)) {
            type = TYPE_DOT_NOT_DISTURB;
        }
    }

    @Override
    protected void init() {
        // Relies on initIntent having set type first. Each case places its fragment in
        // R.id.fragment_container, the container id from the base__fragment_container layout set
        // in onCreate.
        switch (type) {
            case TYPE_DOT_NOT_DISTURB:
                addLayerFragment(R.id.fragment_container, DoNotDisturbFragment.newInstance());
                break;
            case TYPE_SEDENTARY_REMINDER:
                addLayerFragment(R.id.fragment_container, SedentaryReminderFragment.newInstance());
                break;
            case TYPE_HEART_RATE_DETECTOR:
                addLayerFragment(R.id.fragment_container, HeartRateDetectFragment.newInstance());
                break;
            case TYPE_WATCH_FACE_SETTINGS:
                addLayerFragment(R.id.fragment_container, LyWatchFaceFragment.newInstance());
                break;
            case TYPE_S22_WATCH_FACE_SETTINGS:
                addLayerFragment(R.id.fragment_container, S22WatchFaceFragment.newInstance());
                break;
            case TYPE_TIMING_SETTINGS:
                addLayerFragment(R.id.fragment_container, PointerTimingFragment.newInstance());
                break;
            case TYPE_SLEEP_SETTINGS:
                addLayerFragment(R.id.fragment_container, SleepSettingsFragment.newInstance());
                break;
            case TYPE_DRINKING_REMINDER:
                addLayerFragment(R.id.fragment_container, DrinkingReminderFragment.newInstance());
                break;

            case TYPE_BODY_TEMPERATURE_DETECTOR:
                addLayerFragment(R.id.fragment_container,BodyTemperatureDetectFragment.newInstance());
                break;
            case TYPE_CROWN_SETTINGS:
                addLayerFragment(R.id.fragment_container, CustomCrownFragment.newInstance());
                break;
            case TYPE_VIBRATION_SETTINGS:
                addLayerFragment(R.id.fragment_container,VibrationSettingsFragment.newInstance());
                break;
            case TYPE_SCREEN_SETTINGS:
                addLayerFragment(R.id.fragment_container,ScreenSettingsFragment.newInstance());
                break;
            // A type listed in Type but without a case here adds no fragment, so the screen opens
            // with an empty container.
            default:
                break;
        }
    }
}
