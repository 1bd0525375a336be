/*
 * Home screen that hosts device pages in a ViewPager2 tab strip and a top-bar icon whose image and
 * action follow the selected page and the bind and connection state. Pages come from the menu
 * argument at view creation and from onMenuLoaded, which drops pages absent from the response and
 * adds those whose code maps to a native container class. Three forever-observers (watch
 * connection, watch binding, scale binding) set flags and call initBarMenu, which re-derives
 * currentFragment and the icon; all three are removed in onDestroyView. With no watch bound, a
 * popup bubble is posted after 500 ms, and taps on the icon or bubble pass through
 * HomeFragmentPermissionsDispatcher before startDeviceList checks Bluetooth and location and opens
 * binding.
 */
package com.fenlaria.sport.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.fenlaria.menu.bean.MenuBean;
import com.fenlaria.menu.bean.MenuNewBean;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.LocationUtil;
import com.fenlaria.sport.utils.StatusBarUtil;
import com.fenlaria.sport.utils.Utils;
import com.fenlaria.sport.view.activity.BindDeviceActivity;
import com.fenlaria.sport.view.activity.BodyFatScaleSettingsActivity;
import com.fenlaria.sport.view.activity.DeviceSettingsActivity;
import com.fenlaria.sport.view.adapter.WoYunTabPage;
import com.fenlaria.sport.view.adapter.WoYunTabPageAdapter;
import com.fenlaria.sport.view.widget.PopupBubble;
import com.fenlaria.sport.view.widget.SimpleTabView;
import com.fenlaria.sport.view.widget.SingleTextDialog;
import com.fenlaria.sport.view.widget.WoYunTabLayout;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.fenlaria.watchsdk.WatchSDK;
import com.fenlaria.watchsdk.listeners.ConnectState;
import com.pelririx.base.utils.WindmillLoading.UiUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

public class HomeFragment extends ModuleFragment {
  private static final String TAG = "HomeFragment";

  protected ImageView ivMenu;

  private WoYunTabLayout tab;
  private ViewPager2 tabViewPager;
  private View bar;

  private PopupBubble popupBubble;

  private WoYunTabPageAdapter adapter;
  /**
   * Used only for its runtime type in initBarMenu, dispatchIconClick and startDeviceList.
   */
  private Fragment currentFragment;

  /**
   * Set by connectStateObserver; with isBindingWatch it picks the watch icon.
   */
  protected boolean isWatchConnected;
  /**
   * Set by the bind observers: true when the live data holds a device, false on null.
   */
  protected boolean isBindingWatch = false;
  protected boolean isBindingScale = false;

  public static HomeFragment newInstance() {
    final HomeFragment fragment = new HomeFragment();
    final Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    init();
    initNewTab();

    // observeForever is not bound to a lifecycle, so the same field instances are removed in
    // onDestroyView to stop callbacks after the view is gone.
    WatchSDK.get()
        .getLiveState()
        .observeForever(connectStateObserver);

    initBarMenu();
    DeviceViewModel.getDefault().watchLiveData.observeForever(watchBindObserver);
    DeviceViewModel.getDefault().scaleLiveData.observeForever(scaleBindObserver);
    Log.e(TAG, "onViewCreated: " + this);
  }

  private void init() {
    bar = $(R.id.bar);
    tabViewPager = $(R.id.tab_viewpager);
    tab = $(R.id.tal);
    ivMenu = $(R.id.iv_menu);

    // Pads the bar by the status-bar height so it sits below it.
    StatusBarUtil.setPaddingTop(getContext(), bar);

    adapter = new WoYunTabPageAdapter(this, tab);
    tabViewPager.setAdapter(adapter);
    // Keeps up to three pages on each side of the current one alive.
    tabViewPager.setOffscreenPageLimit(3);
    tab.setViewPager(tabViewPager);
    // Each page change re-resolves currentFragment and rebuilds the icon for it.
    tabViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override public void onPageSelected(int position) {
        currentFragment = adapter.createFragment(position);
        Log.e(TAG, "onPageSelected: " + currentFragment);
        initBarMenu();
      }
    });

    ivMenu.setOnClickListener((v) -> {
      dispatchIconClick();
    });

    // Created once per fragment instance and reused when the view is recreated; its listener is
    // set again each time.
    if (popupBubble == null) {
      popupBubble = new PopupBubble(getContext());
    }
    popupBubble.setOnClickListener(new PopupBubble.OnClickListener() {
      @Override public void onBubbleClick(View v) {
        HomeFragmentPermissionsDispatcher.startDeviceListWithPermissionCheck(HomeFragment.this);
      }

      @Override public boolean onCloseClick(View v) {
        return false;
      }
    });
  }

  /**
   * Dismisses the bubble and cancels its pending post before removing the observers.
   */
  @Override public void onDestroyView() {
    Log.e(TAG, "onDestroyView: " + this);
    dismissPopup();
    WatchSDK.get()
        .getLiveState()
        .removeObserver(connectStateObserver);
    DeviceViewModel.getDefault().watchLiveData.removeObserver(watchBindObserver);
    DeviceViewModel.getDefault().scaleLiveData.removeObserver(scaleBindObserver);
    super.onDestroyView();
  }

  @Override protected int getLayoutId() {
    return R.layout.iot_fragment_home;
  }

  private void initTab() {
    //加载菜单
    if (isComponentFragment()) {
      query("C_TAB_HOME_V1");
    } else {
      query();
    }
  }

  private void initNewTab() {
    // newInstance stores no menu, so for such instances this is null, the instanceof check fails
    // and no pages are added here.
    Serializable menu = getArguments().getSerializable("args_key_menu_new");
    if (menu instanceof MenuNewBean.WYMenu) {
      MenuNewBean.WYMenu root = (MenuNewBean.WYMenu) menu;
      Log.d(TAG, "initNewTab: " + root);
      for (MenuNewBean.WYMenu child : root.getChildList()) {
        // Children whose code has no native container class get no page.
        Class clz = NativeContainers.get(child.getMenuCode());
        if (clz == null) continue;
        // showOrder is parsed as an int; a non-numeric value throws NumberFormatException.
        WoYunTabPage page = new WoYunTabPage(
            Integer.parseInt(child.getShowOrder()),
            child,
            clz,
            new SimpleTabView(getContext()).set(child.getName()),
            getChildFragmentManager(),
            getContext()
        );
        adapter.addPage(page);
      }
    }
  }

  @Override protected void onMenuLoaded(MenuBean response) {
    // A null or empty response leaves the current pages untouched.
    if (response == null || Utils.isListEmpty(response.getChildrenMenu())) return;
    // 清理
    List<String> keys = new ArrayList<>();
    // A page is kept only if some child's menu code equals its key; keys of the rest are collected
    // first and removed in one call after the loop.
    for (WoYunTabPage page : adapter.getPages()) {
      boolean shouldRemoved = true;
      for (MenuBean child : response.getChildrenMenu()) {
        if (TextUtils.equals(page.key, child.getMenuCode())) {
          shouldRemoved = false;
          break;
        }
      }

      if (shouldRemoved) {
        keys.add(page.key);
      }
    }
    adapter.removePages(keys);

    for (MenuBean child : response.getChildrenMenu()) {
      // Adding looks up the class by component code, while the keep check above compares menu
      // codes.
      Class clz = NativeContainers.get(child.getComponentCode());
      if (clz == null) continue;
      WoYunTabPage page =
          new WoYunTabPage(child.getIntSort(), child, clz, new SimpleTabView(getContext()).set(child.getTitle()),
              getChildFragmentManager(), getContext());
      adapter.addPage(page);
    }
  }

  private void showPopup() {
    // The RESUMED check stops a bubble posted earlier from showing while the fragment is paused.
    if (!popupBubble.isShowing() && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
      popupBubble.showAsDropDown(bar, UiUtils.dipToPx(getContext(), 16), 0, Gravity.END);
    }
  }

  /**
   * Also cancels a bubble still pending from setBindWatch, so it cannot appear after the state
   * changed.
   */
  protected void dismissPopup() {
    if (popupBubble.isShowing()) {
      popupBubble.dismiss();
    }

    if (getView() != null) {
      getView().removeCallbacks(bubble);
    }
  }

  /**
   * Watch page: settings if bound, else binding flow; scale page likewise; any other page goes
   * straight to the binding flow.
   */
  private void dispatchIconClick() {
    if (currentFragment instanceof WatchHomeFragment) {
      if (isBindingWatch) {
        startActivity(new Intent(getContext(), DeviceSettingsActivity.class));
      } else {
        HomeFragmentPermissionsDispatcher.startDeviceListWithPermissionCheck(HomeFragment.this);
      }
    } else if (currentFragment instanceof WeighingScaleFragment) {
      if (isBindingScale) {
        startActivity(new Intent(getContext(), BodyFatScaleSettingsActivity.class));
      } else {
        HomeFragmentPermissionsDispatcher.startDeviceListWithPermissionCheck(HomeFragment.this);
      }
    } else {
      HomeFragmentPermissionsDispatcher.startDeviceListWithPermissionCheck(HomeFragment.this);
    }
  }

  /**
   * Package-private so the permission dispatcher can call it once location permission is granted.
   */
  void startDeviceList() {
    // Request code 10001 is handled in onActivityResult, which calls this method again on
    // RESULT_OK.
    if (!Utils.isBluetoothOpen(this, 10001)) {
      return;
    }

    // On API 29 and above, location services must also be on; the dialog only opens system
    // settings and returns, so the user must tap again.
    if (Build.VERSION.SDK_INT > 28) {
      if (!LocationUtil.isLocationEnabled(getContext())) {
        new SingleTextDialog(getContext()).setContent("需要开启定位服务")
            //go set
            .setSubmit("去开启", Color.parseColor("#f25643"), dialog -> {
              dialog.dismiss();

              startActivity(new Intent((Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
            })
            .show();
        return;
      }
    }

    // Any page other than the watch page leads to scale binding.
    startActivity(
        currentFragment instanceof WatchHomeFragment ? BindDeviceActivity.goBindWatch(getContext()) : BindDeviceActivity
            .goBindBodyFatScale(getContext()));
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only RESULT_OK for 10001 triggers anything; other results are ignored.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 10001:
          startDeviceList();
          break;
      }
    }
  }

  @Override public void onResume() {
    super.onResume();
    Log.d(TAG, "HomeFragment onResume: isBindingWatch=" + isBindingWatch +
        " isWatchConnected=" + isWatchConnected + " isBindingScale=" + isBindingScale);
  }

  protected void initBarMenu() {
    Log.d(TAG, "initBarMenu() called");
    // Clears any showing or pending bubble first, so only setBindWatch can schedule a new one for
    // the current state.
    dismissPopup();

    // 确认现在是哪个界面
    if (currentFragment == null) {
      // Resolves the page lazily from the current item when no page change has set it yet; with no
      // pages it stays null and the icon is hidden.
      if (adapter.getItemCount() > 0) {
        currentFragment = adapter.createFragment(tabViewPager.getCurrentItem());
      }
    }

    if (currentFragment instanceof WatchHomeFragment) {
      Log.d(TAG, "initBarMenu: instance of WatchHomeFragment");
      setBindWatch();
    } else if (currentFragment instanceof WeighingScaleFragment) {
      setBindScale();
    } else {
      ivMenu.setVisibility(View.GONE);
    }
  }

  /**
   * Bound: connected or disconnected watch icon; unbound: add icon plus a bubble posted 500 ms
   * later, skipped when there is no view.
   */
  private void setBindWatch() {
    ivMenu.setVisibility(View.VISIBLE);
    int resId;
    if (isBindingWatch) {
      resId = isWatchConnected ? R.drawable.iot_ic_watch : R.drawable.iot_ic_watch_dis;
    } else {
      resId = R.drawable.iot_ic_add;
      if (getView() != null) {
        getView().postDelayed(bubble, 500);
      }
    }
    ivMenu.setImageResource(resId);
  }

  private void setBindScale() {
    ivMenu.setVisibility(View.VISIBLE);
    int resId = isBindingScale ? R.drawable.iot_ic_scale : R.drawable.iot_ic_add;
    ivMenu.setImageResource(resId);
  }

  /**
   * Reacts to watch connection state changes.
   */
  private final Observer<ConnectState> connectStateObserver = state -> {
    // Null states are ignored, leaving isWatchConnected unchanged.
    if (state == null) return;
    isWatchConnected = state.isConnected();
    if (state.getState() == 2) {
      Log.d(TAG, "onConnectedChanged: isWatchConnected=" + true);
      // This dismisses directly; initBarMenu below also calls dismissPopup, which cancels a
      // pending post too.
      popupBubble.dismiss();
    }
    initBarMenu();
  };

  /**
   * A null device means no watch is bound.
   */
  private final Observer<DeviceInfoBean> watchBindObserver = deviceInfoBean -> {
    Log.d(TAG, "watchBindObserver callback with = " + deviceInfoBean);
    if (deviceInfoBean == null) {
      isBindingWatch = false;
    } else {
      isBindingWatch = true;
    }
    initBarMenu();
  };

  /**
   * Same rule for the scale: non-null means bound.
   */
  private final Observer<DeviceInfoBean> scaleBindObserver = deviceInfoBean -> {
    if (deviceInfoBean == null) {
      isBindingScale = false;
    } else {
      isBindingScale = true;
    }
    initBarMenu();
    Log.d(TAG, "HomeFragment onResume: isBindingWatch=" + isBindingWatch +
        " isWatchConnected=" + isWatchConnected + " isBindingScale=" + isBindingScale);
  };

  /**
   * Called when a rationale should be shown; the request's proceed asks for the permission again.
   */
  void permissionDenied(final PermissionRequest request) {
    Utils.onShowRationale(getContext(), request, "定位权限");
  }

  /**
   * Called when permission was denied and the system will no longer show a rationale.
   */
  void neverAskAgain() {
    Utils.onNeverAsk(getContext(), "定位权限", true);
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                   @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwards the result so the dispatcher can resume or report the startDeviceList request.
    HomeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  /**
   * Held in a field so removeCallbacks in dismissPopup can cancel the same instance that was
   * posted.
   */
  protected Runnable bubble = () -> {
    showPopup();
  };
}
