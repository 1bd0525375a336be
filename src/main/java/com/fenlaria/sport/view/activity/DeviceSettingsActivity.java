/*
 * onCreate sets the shared fragment-container layout, and init fills it. init sets the title and
 * adds a new DeviceSettingsFragment to views_fragment_container, so this screen holds no logic of
 * its own.
 */
package com.fenlaria.sport.view.activity;

import android.os.Bundle;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.fragment.DeviceSettingsFragment;

/**
 * Settings of the bound watch: hosts DeviceSettingsFragment. Started with no extras.
 */
public class DeviceSettingsActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.views_activity_fragment_container);
    }

    @Override
    protected void init() {
        setTitle(getString(R.string.views_device_settings_title));
        addLayerFragment(R.id.views_fragment_container, DeviceSettingsFragment.newInstance());
    }
}
