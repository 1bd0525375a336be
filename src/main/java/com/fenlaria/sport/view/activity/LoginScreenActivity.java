/*
 * Hosts the login screen by laying out the activity, making the status bar transparent and placing
 * the login fragment in the login_screen container during init. It also holds text at the default
 * size: whenever the font scale differs from 1, the resource configuration is reset to the
 * defaults, both on every resource lookup and on configuration changes.
 */
package com.fenlaria.sport.view.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.fenlaria.sport.R;
import com.fenlaria.sport.utils.StatusBarUtil;
import com.fenlaria.sport.view.fragment.LoginScreenFragment;

/**
 * 登录页面
 */
public class LoginScreenActivity extends SupportActivity {

    private static final String TAG = "LoginScreenActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);
        StatusBarUtil.setTransparentForWindow(this);
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void init() {
        addLayerFragment(R.id.login_screen, LoginScreenFragment.newInstance());
    }

    @Override
    protected void initStatusBar() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The return value is discarded; the call is made only so the override below resets the
        // scale after the system font setting changes.
        if (newConfig.fontScale != 1)
            getResources();
    }

    @Override
    public Resources getResources() {//禁止App字体大小跟随系统字体大小调节
        Resources res = super.getResources();
        Log.d(TAG, "getResources: " + res.getConfiguration().fontScale);
        // For example, a system font scale of 1.3 fails this test, and setToDefaults puts
        // fontScale back to 1.0 before the resources are updated in place; at 1.0 the resources
        // are returned untouched.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}
