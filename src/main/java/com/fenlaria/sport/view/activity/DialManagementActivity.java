/*
 * Opens the dial management screen as a navigation host under a transparent,
 * half-transparent-colored status bar. init starts the navigation graph at the dial list, or at
 * the download page when DialManagementViewModel reports both isSyncDial and
 * isAuthenticSyncDownDial.
 */
package com.fenlaria.sport.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.StatusBarUtil;
import com.fenlaria.sport.view.fragment.MyNavHostFragment;
import com.fenlaria.sport.viewmodel.DialManagementViewModel;

/**
 * <p>{name 表盘管理页面}</p>
 *
 */

public class DialManagementActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iot_activity_dial_managerment);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkModeOrColor(this, getResources().getColor(R.color.iot_half_transparent));
    }

    @Override
    protected void init() {


        MyNavHostFragment newFragment = MyNavHostFragment.create(R.navigation.iot_dial_management_navigation, R.id.navigation_dial_list, true);

        DialManagementViewModel viewModel = DialManagementViewModel.getInstance();
        // Both flags must be true; if either is false, the list destination built above is kept.
        if (viewModel.isSyncDial() && viewModel.isAuthenticSyncDownDial()) {
            newFragment = MyNavHostFragment.create(R.navigation.iot_dial_management_navigation, R.id.navigation_dial_download, true);
        }
        addLayerFragment(R.id.fragment_container, newFragment);
    }

    @Override
    protected void initStatusBar() {
        // none
    }

    @Override
    protected void initToolbar() {
        // none
    }

    /**
     * Works from any Context. The Intent carries no extras because init picks the start page from
     * view-model state alone.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, DialManagementActivity.class));
    }
}
