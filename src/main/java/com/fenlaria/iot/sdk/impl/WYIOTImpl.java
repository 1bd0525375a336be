/*
 * Process-wide singleton that sets up the SDK at startup and then acts as its facade. init runs
 * initAll in every process: notification channels, default resource configuration, the Bluetooth
 * state receiver, the ViewModelStore and two global view models. It then runs initMain only in the
 * main process. initMain starts app-state tracking, offline web, JS and SVG updates, and WoYunSDK
 * with WebCallbackIml as its global callback, and installs the watch remote-control and reconnect
 * hooks. Listener setters store their values in CallbackHolder. Most getters return fields that
 * stay null until init has run.
 */
package com.fenlaria.iot.sdk.impl;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.fenlaria.iot.sdk.apis.WYIOTDataSDK;
import com.fenlaria.iot.sdk.interfaces.IAuthListener;
import com.fenlaria.iot.sdk.interfaces.ILocationListener;
import com.fenlaria.iot.sdk.interfaces.IOTOptionalListener;
import com.fenlaria.iot.sdk.interfaces.ISchemeListener;
import com.fenlaria.iot.sdk.interfaces.IShareListener;
import com.fenlaria.iot.sdk.interfaces.IUserManager;
import com.fenlaria.iot.sdk.interfaces.IViewManager;
import com.fenlaria.menu.MenuManager;
import com.fenlaria.sport.AppStateListeners;
import com.fenlaria.sport.device.ChannelDialHelper;
import com.fenlaria.sport.device.RemoteControl;
import com.fenlaria.sport.device.WatchManager;
import com.fenlaria.sport.receiver.BluetoothStateBroadcastReceiver;
import com.fenlaria.sport.scale.viewmodel.BodyFatScaleViewModel;
import com.fenlaria.sport.utils.AppStateManager;
import com.fenlaria.sport.utils.MyNotificationManager;
import com.fenlaria.sport.utils.MyViewModelProviders;
import com.fenlaria.sport.utils.OfflineSVGHelper;
import com.fenlaria.sport.utils.OfflineWebHelper;
import com.fenlaria.sport.utils.WebJSCodeHelper;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.fenlaria.sport.viewmodel.IOTViewModel;
import com.fenlaria.watchsdk.AppExecutors;
import com.fenlaria.watchsdk.WatchSDK;
import com.syrotro.sdk.WoYunSDK;

/**
 * As a ViewModelStoreOwner it hands out mViewModelStore, which exists only after initAll has
 * created it.
 */
public class WYIOTImpl implements ViewModelStoreOwner {
    private static final String TAG = "WYIOTImpl";
    /**
     * volatile is needed for the double-checked locking in getInstance, so that another thread
     * never sees a half-built instance.
     */
    private static volatile WYIOTImpl mInstance;
    private final BluetoothStateBroadcastReceiver bluetoothStateBroadcastReceiver = new BluetoothStateBroadcastReceiver();
    private ViewModelStore mViewModelStore;
    /**
     * Assigned only in initMain, so it stays null in non-main processes.
     */
    private AppStateListeners phoneState;
    private BodyFatScaleViewModel bodyFatScaleViewModel;
    private IOTViewModel viewModel;

    private WYIOTImpl() {
    }

    public static WYIOTImpl getInstance() {
        if (mInstance == null) {
            synchronized (WYIOTImpl.class) {
                if (mInstance == null) {
                    mInstance = new WYIOTImpl();
                }
            }
        }
        return mInstance;
    }

    void init() {
        doInit();
    }

    private void doInit() {
        initAll();
        // The main-process check keeps the network updates, SDK init and watch listeners from
        // running again in every extra process of the app.
        if (ProcessUtils.isMainProcess())
            initMain();
    }

    private void initAll() {
        // The channel helpers are called only on API 24 (N) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            MyNotificationManager.initActivityChannel(IOTContext.get());
            MyNotificationManager.initSystemChannel(IOTContext.get());
        }
        Resources res = IOTContext.get().getResources();
        // Applies a freshly defaulted Configuration (for example fontScale 1.0) to the application
        // resources, replacing the values they were loaded with.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        LogUtils.getConfig().setSingleTagSwitch(false);
        // Registered on the application context, so the receiver is tied to the process rather
        // than to any screen.
        IOTContext.get().registerReceiver(bluetoothStateBroadcastReceiver, BluetoothStateBroadcastReceiver.getDefaultFilter());
        mViewModelStore = new ViewModelStore();
        bodyFatScaleViewModel = MyViewModelProviders.getGlobalViewModel(BodyFatScaleViewModel.class);
        viewModel = MyViewModelProviders.getGlobalViewModel(IOTViewModel.class);
    }

    private void initMain() {
        // phoneState has to be assigned here, before getPhoneState().appOnStart() a few lines
        // below, or that call would hit a null field.
        phoneState = new AppStateListeners();
        OfflineWebHelper.getInstance(IOTContext.get()).checkAndUpdate();
        WebJSCodeHelper.getInstance().queryWebJSCode();
        getPhoneState().appOnStart();
        initBackgroundCallBack();
        WoYunSDK.init(IOTContext.get(), IOTContext.isDebug());
        // The global callback is set right after WoYunSDK.init, so SDK callbacks from then on
        // reach WebCallbackIml.
        WoYunSDK.setGlobalSDKCallback(WebCallbackIml.getInstance());
        OfflineSVGHelper.getInstance().checkAndUpdate();

        //接收远程指令控制
        WatchSDK.get().setRemoteListener(new RemoteControl());
        // Each watch reconnection runs ChannelDialHelper.check through the method reference.
        WatchManager.get().setReconnectListener(ChannelDialHelper::check);
    }

    private void initBackgroundCallBack() {
        // Coming back to the foreground triggers a reconnect from the stored watch info, but only
        // when the watch is not already connected. Going to the background does nothing.
        AppStateManager.getInstance().addCallback(new AppStateManager.Callback() {
            @Override
            public void onBackToFront() {
                if (!WatchSDK.get().isConnected()) {
                    Log.e(TAG, "onResume: 回到前台重连中");
                    DeviceViewModel.getDefault().connectByWatchInfo();
                }
            }

            @Override
            public void onFrontToBack() {
            }
        });
    }

    public BodyFatScaleViewModel getBodyFatScaleViewModel() {
        return bodyFatScaleViewModel;
    }

    public IOTViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Returns null before init and in any non-main process.
     */
    public AppStateListeners getPhoneState() {
        return phoneState;
    }

    public IUserManager getUserManager() {
        return UserManager.getInstance();
    }

    public IViewManager getViewManager() {
        return ViewManager.getInstance();
    }

    void setShareListener(IShareListener shareListener) {
        CallbackHolder.getInstance().setShareListener(shareListener);
    }

    void setAuthListener(IAuthListener authListener) {
        CallbackHolder.getInstance().setAuthListener(authListener);
        // The lambda looks up CallbackHolder's auth listener each time it fires. A later
        // setAuthListener call therefore changes the target without registering again.
        WYIOTDataSDK.setOnNeedLoginListener(() -> CallbackHolder.getInstance().getAuthListener().onLoginExpired());
    }

    void setGlobalListener(IOTOptionalListener optionalListener) {
        CallbackHolder.getInstance().setGlobalListener(optionalListener);
    }

    public IShareListener getShareListener() {
        return CallbackHolder.getInstance().getShareListener();
    }

    public void setSchemeListener(ISchemeListener schemeListener) {
        CallbackHolder.getInstance().setSchemeListener(schemeListener);
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return mViewModelStore;
    }

    public void logout() {
        // Posts the work to the main thread whatever thread the caller is on. The method returns
        // before the logout is done.
        AppExecutors.getDefault().mainThread().execute(this::doLogout);

    }

    /**
     * Order: the data SDK logs out with a null callback, then the menu is cleared, then the view
     * model is notified. viewModel must already be set by init.
     */
    private void doLogout() {
        WYIOTDataSDK.getUserManager().logout(null);
        MenuManager.getInstance().clearUp();
        viewModel.onLogout();
    }

    public void setLocationListener(ILocationListener locationListener) {
        CallbackHolder.getInstance().setLocationListener(locationListener);
    }

}
