/*
 * Shows BodyFatScaleSettingsFragment in a titled screen: onCreate sets the generic
 * fragment-container layout, and init adds the fragment into that container.
 */
package com.fenlaria.sport.view.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.fragment.BodyFatScaleSettingsFragment;

public class BodyFatScaleSettingsActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base__fragment_container);
    }

    @Override
    protected void init() {

        setTitle("设备");

        Fragment fragment = BodyFatScaleSettingsFragment.newInstance();

        addLayerFragment(R.id.fragment_container, fragment);
    }


}
