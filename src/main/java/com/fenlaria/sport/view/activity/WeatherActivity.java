/*
 * Hosts one of two weather fragments, chosen by a type extra. settings() and location() build
 * Intents that carry that type, and init adds the matching fragment into the container from the
 * layout set in onCreate.
 */
package com.fenlaria.sport.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.fragment.WeatherLocationFragment;
import com.fenlaria.sport.view.fragment.WeatherSettingsFragment;

/**
 * 天气Activity
 */
public class WeatherActivity extends SupportActivity {

    private static final String ARGS_KEY_TYPE = "args_key_type";
    private static final String TYPE_SETTINGS = "type_settings";
    private static final String TYPE_LOCATION = "type_location";

    @Override
    protected void init() {
        // String.valueOf turns a missing extra into the text "null", so the string switch never
        // receives null. Any unknown type adds no fragment and leaves the container empty.
        String type = String.valueOf(getIntent().getStringExtra(ARGS_KEY_TYPE));
        switch (type) {
            case TYPE_SETTINGS:
                addLayerFragment(R.id.fragment_container, WeatherSettingsFragment.newInstance());
                break;
            case TYPE_LOCATION:
                addLayerFragment(R.id.fragment_container, WeatherLocationFragment.newInstance());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base__fragment_container);
    }

    public static Intent settings(Context context) {
        Intent intent = new Intent(context, WeatherActivity.class);
        intent.putExtra(ARGS_KEY_TYPE, TYPE_SETTINGS);
        return intent;
    }

    public static Intent location(Context context) {
        Intent intent = new Intent(context, WeatherActivity.class);
        intent.putExtra(ARGS_KEY_TYPE, TYPE_LOCATION);
        return intent;
    }
}
