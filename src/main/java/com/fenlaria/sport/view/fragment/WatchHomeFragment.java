/*
 * Hosts the watch home screen. It shows banners for Bluetooth and network state, holds header and
 * footer child fragments, and refreshes on demand. A refresh reloads the menu and target step,
 * asks every Refreshable child to refresh, and may start a full sports sync. Pull-to-refresh,
 * network reconnection, return to foreground, a date change and a device-bind event all lead to
 * onRefresh. Listeners added in initEvent are removed in onDestroyView, except the network
 * listener, which is removed in onDestroy.
 */
package com.fenlaria.sport.view.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenlaria.menu.bean.MenuBean;
import com.fenlaria.menu.bean.MenuNewBean;
import com.fenlaria.sport.device.WatchManager;
import com.fenlaria.sport.persistence.LogPersistenceHelper;
import com.fenlaria.sport.persistence.event.Event;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.AppStateManager;
import com.fenlaria.sport.utils.DateChangeManager;
import com.fenlaria.sport.utils.MyViewModelProviders;
import com.fenlaria.sport.utils.Utils;
import com.fenlaria.sport.view.callback.Refreshable;
import com.fenlaria.sport.view.widget.TipsBannerView;
import com.fenlaria.sport.viewmodel.AccessState;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.fenlaria.sport.viewmodel.IOTViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchHomeFragment extends NativeContainerFragment
        implements View.OnClickListener,
        NetworkUtils.OnNetworkStatusChangedListener, OnRefreshListener, AppStateManager.Callback, DateChangeManager.DateChangeListener {

    private static final String TAG = "WatchHomeFragment";

    private TipsBannerView bannerView;
    private TipsBannerView networkBanner;

    private LinearLayout header;
    private LinearLayout footer;
    private SmartRefreshLayout refreshLayout;

    /**
     * Child fragment classes placed in the header and footer containers. Each class is added at
     * most once, tagged with its class name.
     */
    private final List<Class<? extends Fragment>> headers = new ArrayList<>();
    private final List<Class<? extends Fragment>> footers = new ArrayList<>();

    /**
     * Starts at creation time, so a refresh within the first minute skips the full sync. For
     * example, a refresh 70 s after creation gives 70000 > 60000, and the sync runs.
     */
    private long lastSyncTime = System.currentTimeMillis();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerHeaders();
        registerFooters();
        // Only a negative result acts here, and the callback can fire before the view exists. That
        // is why onDisconnected null-checks the banner and records networkAccessible, which
        // initView reads later.
        NetworkUtils.isAvailableAsync(isAvailable -> {
            if (!isAvailable) {
                onDisconnected();
            }
        });
    }

    @Override
    public void onDestroy() {
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Undoes the initEvent registrations so a later view setup does not register this fragment
        // with EventBus a second time.
        EventBus.getDefault().unregister(this);
        AppStateManager.getInstance().removeCallback(this);
        DateChangeManager.getInstance().removeListener(this);
        super.onDestroyView();
    }

    @Override
    protected void initEvent() {
        NetworkUtils.registerNetworkStatusChangedListener(this);
        EventBus.getDefault().register(this);
        AppStateManager.getInstance().addCallback(this);
        DateChangeManager.getInstance().addListener(this);
        final DeviceViewModel deviceViewModel = DeviceViewModel.getDefault();

        // A bound watch (non-null watchLiveData) is required before the off and turning-on
        // warnings are shown. STATE_ON always shows a success banner that hides itself after a
        // delay.
        MyViewModelProviders.getGlobalViewModel(AccessState.class)
                .bluetooth().observe(this, state -> {
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                    if (deviceViewModel.watchLiveData.getValue() == null) {
                        return;
                    }
                    //bluetooth on -> bluetooth off
                    bannerView.warn("蓝牙已关闭，点击开启蓝牙").show();
                    Log.d(TAG, "蓝牙已关闭");
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    //bluetooth off -> bluetooth on
                    if (deviceViewModel.watchLiveData.getValue() == null) {
                        return;
                    }
                    bannerView.loading("蓝牙开启中...").show();
                    Log.d(TAG, "蓝牙已关闭");
                    break;

                case BluetoothAdapter.STATE_ON:
                    //bluetooth off -> bluetooth on
                    bannerView.pass("蓝牙已开启").hideDelay();
                    Log.d(TAG, "蓝牙已开启");
                    break;
                default:
                    break;
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.iot_fragment_watch_home_scroll;
    }

    @Override
    protected void initView(View view) {
        header = $(R.id.ll_header);
        footer = $(R.id.ll_footer);
        refreshLayout = $(R.id.scroll);
        bannerView = $(R.id.tbv_bt);
        networkBanner = $(R.id.tbv_network);
        refreshLayout.setOnRefreshListener(this);
        bannerView.setOnClickListener(this);
        networkBanner.setOnClickListener(this);
        // Covers a disconnection reported before the banner view was found.
        if (!networkAccessible) {
            networkBanner.warn("网络未连接，请检查你的网络状态").show();
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        for (Class<? extends Fragment> fragmentClass : headers) {
            Log.d(TAG, "initView: fixed fragment ::: " + fragmentClass);
            // The class-name tag lets a recreated view find the existing child and show it rather
            // than add a duplicate. The footer loop commits allowing state loss, so it does not
            // throw if state is already saved.
            Fragment fixedFragment = fragmentManager.findFragmentByTag(fragmentClass.getName());
            if (fixedFragment == null) {
                fragmentManager.beginTransaction()
                        .add(header.getId(), fragmentClass, null, fragmentClass.getName())
                        .commit();
            } else {
                fragmentManager.beginTransaction()
                        .show(fixedFragment)
                        .commit();
            }
        }
        for (Class<? extends Fragment> fragmentClass : footers) {
            Log.d(TAG, "initView: fixed fragment ::: " + fragmentClass);
            Fragment fixedFragment = fragmentManager.findFragmentByTag(fragmentClass.getName());
            if (fixedFragment == null) {
                fragmentManager.beginTransaction()
                        .add(footer.getId(), fragmentClass, null, fragmentClass.getName())
                        .commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction()
                        .show(fixedFragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected void initData() {
        Log.d(TAG, "initData: 初始化数据");
        // Assumes arguments were set. Only a WYMenu under this key loads components, and anything
        // else leaves the content empty.
        Serializable serializable = getArguments().getSerializable("args_key_menu_new");
        if (serializable instanceof MenuNewBean.WYMenu) {
            MenuNewBean.WYMenu wyMenu =  (MenuNewBean.WYMenu) serializable;
            Log.d(TAG, "initNewTab: " + wyMenu);
            loadNewComponents(wyMenu.getChildList());
        }

    }

    private void queryMenu() {
        // Component fragments query a fixed menu code, while others use the default query.
        if (isComponentFragment()) {
            query("C_WATCH_V1");
        } else {
            query();
        }

    }

    @Override
    protected int getContainerViewId() {
        return R.id.ll_content;
    }

    @Override
    protected void onMenuLoaded(MenuBean response) {
    }

    private void registerHeaders() {
        headers.clear();
    }

    private void registerFooters() {
        footers.clear();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tbv_bt) {
            // Asks to open Bluetooth with request code -1.
            Utils.isBluetoothOpen(this, -1);
        } else if (id == R.id.tbv_network) {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }

    private boolean networkAccessible = true;

    /**
     * Invoked by both the async check in onCreate and the network listener. The flag keeps the
     * state for initView when the banner does not exist yet.
     */
    @Override
    public void onDisconnected() {
        networkAccessible = false;
        if (networkBanner != null) {
            networkBanner.warn("网络未连接，请检查你的网络状态").show();
        }
    }

    @Override
    public void onFrontToBack() {

    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        networkAccessible = true;
        networkBanner.pass("网络已连接").hideDelay();
        onRefresh(refreshLayout);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The order is menu, target step, then each Refreshable child. The refresh indicator
        // finishes at once rather than waiting for these calls.
        queryMenu();
        MyViewModelProviders.getGlobalViewModel(IOTViewModel.class).queryTargetStep();
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof Refreshable) {
                ((Refreshable)fragment).onRefresh();
            }
        }
        refreshLayout.finishRefresh();
        // lastSyncTime is updated on every refresh, even one without a sync, so frequent refreshes
        // keep postponing it. With refreshes at 0 s, 50 s and 100 s, each gap is under 60 s and no
        // sync runs.
        if (System.currentTimeMillis() - lastSyncTime > 60 * 1000) {
            WatchManager.get().syncAllSportsData();
        }
        lastSyncTime = System.currentTimeMillis();
    }

    @Override
    public void onBackToFront() {
        Log.d(TAG, "onBackToFront: 回到前台");
        LogPersistenceHelper.log(TAG, "backToFront: 回到前台,开始刷新接口");
        // 2 * 60 * 1000 = 120000 ms since the last refresh. Returning sooner skips the refresh
        // entirely.
        if (System.currentTimeMillis() - lastSyncTime > 2 * 60 * 1000) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void onChange(Date date) {
        onRefresh(refreshLayout);
    }

    /**
     * Delivered on the main thread, because onRefresh touches views and the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindDeviceSuccess(Event.BindDevice bindDevice) {
        Log.d(TAG, "onBindDeviceSuccess: update");
        onRefresh(refreshLayout);
    }
}
