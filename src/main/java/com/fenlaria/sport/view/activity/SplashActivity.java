/*
 * Splash screen that keeps the inherited splash behavior and puts the status bar into light mode
 * once created.
 */
package com.fenlaria.sport.view.activity;

import android.os.Bundle;

import com.fenlaria.sport.utils.StatusBarUtil;

public class SplashActivity extends BaseSplashActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightMode(this);
    }
}
