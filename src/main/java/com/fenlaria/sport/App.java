/*
 * Android application entry point that keeps a static reference to itself, owns an app-wide
 * ViewModelStore and wires up the SDKs and background services. onCreate registers route
 * fragments, prepares notifications and resources, and fetches application base info. The SDK
 * setup, cache migration and keep-alive start live in separate methods outside onCreate's body.
 * Token expiry reported by the IoT SDK flows into logout, which throttles repeat calls, optionally
 * unbinds the push account and then tears the session down to the login screen.
 */
package com.fenlaria.sport;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.amap.api.location.AMapLocation;
import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.LogUtils;
import com.fanjun.keeplive.KeepLive;
import com.fanjun.keeplive.config.KeepLiveService;
import com.google.gson.JsonSyntaxException;
import com.obrerio.skbluetooth.BluetoothLeService;
import com.fenlaria.iot.sdk.WYIOTSDK;
import com.fenlaria.iot.sdk.bean.LocationBean;
import com.fenlaria.iot.sdk.config.WYIotOption;
import com.fenlaria.iot.sdk.impl.IOTContext;
import com.fenlaria.iot.sdk.impl.WYIOTImpl;
import com.fenlaria.iot.sdk.impl.WebCallbackIml;
import com.fenlaria.iot.sdk.interfaces.IOTOptionalListener;
import com.fenlaria.menu.CommonMenuHelper;
import com.fenlaria.menu.MenuManager;
import com.fenlaria.menu.bean.ApplicationBaseInfoBean;
import com.fenlaria.menu.bean.MenuQueryNewVo;
import com.fenlaria.sport.ali_push.BindAccountCallback;
import com.fenlaria.sport.config.network.ApiFactory;
import com.fenlaria.sport.config.network.IOTApiFactory;
import com.fenlaria.sport.persistence.LogPersistenceHelper;
import com.fenlaria.sport.persistence.TokenRepo;
import com.fenlaria.sport.persistence.UserCache;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.persistence.event.Event;
import com.fenlaria.sport.persistence.request.GetOtaReq;
import com.fenlaria.sport.receiver.MyWorker;
import com.fenlaria.sport.service.MainService;
import com.fenlaria.sport.service.StepsNotification;
import com.fenlaria.sport.utils.AMapLocationHelper;
import com.fenlaria.sport.utils.BuglyBetaManager;
import com.fenlaria.sport.utils.IOTShareImpl;
import com.fenlaria.sport.utils.MyNotificationManager;
import com.fenlaria.sport.utils.MyWebInterceptor;
import com.fenlaria.sport.utils.WebCallback;
import com.fenlaria.sport.view.activity.LoginScreenActivity;
import com.fenlaria.sport.view.fragment.Components;
import com.fenlaria.sport.view.fragment.wode.DeviceFragment;
import com.fenlaria.sport.view.fragment.wode.FamilyListFragment;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.fenlaria.watch.adapter.bean.FirmwareInfo;
import com.fenlaria.watch.adapter.callback.SingleResultCallback;
import com.fenlaria.watch.adapter.ota.OtaBean;
import com.fenlaria.watchsdk.WatchSDK;
import com.fenlaria.watchsdk.ota.OtaManager;
import com.syrotro.sdk.callback.WoYunWebHelper;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.http.entity.ResNewData;
import com.pelririx.base.ui.BaseActivity;
import com.pelririx.base.utils.cache.AppCache;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class App extends Application implements ViewModelStoreOwner {

    private static final String TAG = "MyApp";
    /**
     * Set in onCreate, so get() and getContext() return null before that point, and
     * initBluetoothService depends on onCreate having run.
     */
    public static App app;
    /**
     * Marker keys and values written into AppCache by upgradeMigration; their presence tells later
     * launches that the one-time clears already ran.
     */
    private static final String CACHE_IS_NEW_INSTALLED = "cache_is_new_installed";
    private static final String CACHE_VALUE_NEW_INSTALLED = "new_installed";
    private static final String CACHE_SSO_VER_NEW = "cache_sso_ver_new";
    private static final String CACHE_VALUE_SSO_VER_NEW = "cache_value_sso_ver_new";
    private ViewModelStore mViewModelStore;

    DeviceViewModel viewModel;

    public static App get() {
        return app;
    }

    public static Context getContext() {
        return app;
    }

    public DeviceViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Each fragment is registered under two keys so that either naming of the route resolves
        // to the same screen.
        Components.register("UserMyFamilyMember",
                FamilyListFragment.class);
        Components.register("MY_USER_FAMILY_MEMBER",
                FamilyListFragment.class);
        Components.register("UserMyDevice", DeviceFragment.class);
        Components.register("MY_USER_DEVICE", DeviceFragment.class);

        // Assigned before InitializerHelper.init and the remaining setup, so anything they reach
        // through App.get() sees this instance.
        app = this;

        // Backs getViewModelStore, so ViewModels requested with the application as owner live as
        // long as the process and are shared across screens.
        mViewModelStore = new ViewModelStore();
        StepsNotification.createNotificationChannel(this);
        InitializerHelper.init(this);
        // Applying a default Configuration makes this app's resources ignore user-level settings
        // such as a changed font scale, which setToDefaults resets to 1.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());

        LogUtils.getConfig().setSingleTagSwitch(false);
        IOTContext.setDebug(false);
        com.fenlaria.iot.sdk.apis.impl.IOTContext.setDebug(false);
        getAppBaseInfo();
    }

    private void getAppBaseInfo() {
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // after onCreate has already returned.
        IOTApiFactory.getBasicApiService()
                .getApplicationBaseInfo(new MenuQueryNewVo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxSubscriber<ResNewData<ApplicationBaseInfoBean>>() {
                    @Override
                    protected void onSuccess(ResNewData<ApplicationBaseInfoBean> response) {
                        Log.d("getApplicationBaseInfo", "onSuccess() called with: response = [" + response + "]");
                        // Saves only when the response exists, reports success and carries data;
                        // any other outcome, and every error in onError, leaves nothing saved.
                        if (null != response && response.success()) {
                            ApplicationBaseInfoBean bean = response.getData();
                            if (null != bean) {
                                CommonMenuHelper.getInstance().saveBaseInfo(bean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Configures the IoT SDK and its hooks for login expiry, sharing, analytics events, upgrade
     * checks, location, web callbacks and watch OTA checks.
     */
    void initIOTSdk() {
        MenuManager.setRemote(true);
        WYIOTSDK.init(this, "YOUR_APP_KEY", false);
        // Token expiry is reported with REASON_TOKEN_EXPIRED, which makes logout skip the
        // push-account unbinding and clear up directly.
        WYIOTSDK.setNeedLoginListener(() -> {
            Log.e(TAG, "initForAll: token过期，重新登录");
            logout(new Event.Logout(Event.Logout.REASON_TOKEN_EXPIRED));
        });
        WYIOTSDK.setShareListener(new IOTShareImpl());
        // The activity and system notification channels are created only on API level 24 and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            MyNotificationManager.initActivityChannel(this);
            MyNotificationManager.initSystemChannel(this);
        }
        WYIOTSDK.setGlobalListener(new IOTOptionalListener() {
            @Override
            public void onPointEvent(Context ctx, String eventId, String eventLabel) {
                StatService.onEvent(ctx, eventId, eventLabel);
            }

            @Override
            public void onCheckUpgrade() {
                BuglyBetaManager.getInstance().check();
            }
        });

        WYIotOption.showUpgradeTips = true;
        //高德地图定位
        WYIOTSDK.setLocationListener(callback -> {
            AMapLocationHelper.getInstance(App.this)
                    .setListener(new AMapLocationHelper.LocationListener() {
                        @Override
                        public void onLocationStart() {
                            Log.e("MyApp", "onLocationStart: ");
                            if (callback != null) {
                                callback.onStart();
                            }
                        }

                        @Override
                        public void onLocationChanged(AMapLocation aMapLocation) {
                            // Fixes with a non-zero error code are dropped without notifying the
                            // callback, and stopLocation is not called for them.
                            if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
                                Log.e("MyApp", "onLocationChanged: " + aMapLocation.getCity());
                                AMapLocationHelper.getInstance(App.this).stopLocation();
                                LocationBean bean = new LocationBean(aMapLocation);
                                bean.setCity(aMapLocation.getCity());
                                bean.setProvince(aMapLocation.getProvince());
                                bean.setDistrict(aMapLocation.getDistrict());
                                // Latitude and longitude are stored as strings by concatenating
                                // them with an empty string.
                                bean.setMyLatitude(aMapLocation.getLatitude() + "");
                                bean.setMyLongitude(aMapLocation.getLongitude() + "");
                                if (callback != null) {
                                    callback.onSuccess(bean);
                                }
                            }
                        }
                    })
                    .startLocation();
        });
        WebCallbackIml.setCallback(new WebCallback());
        WoYunWebHelper.setWebInterceptor(new MyWebInterceptor());

        // The OTA checker reports the newest firmware for the paired watch. When the watch is
        // disconnected it uses the cached device info; when connected it first asks the watch for
        // its current firmware version.
        OtaManager.getInstance().setChecker(callback -> {
            // 手表未连接时按缓存的设备信息查询升级
            if (!WatchSDK.get().isConnected()) {
                DeviceInfoBean infoBean =
                        DeviceViewModel.getDefault().getWatchInfo();
                // Without cached watch info there is no mac or style to query, so the check
                // reports no update.
                if (infoBean == null) {
                    callback.onResult(false, null);
                    return;
                }
                String styleId = infoBean.styleId;
                String mac = infoBean.mac;
                // An empty cached version falls back to V0.0.1, so the request always carries a
                // version.
                String currentVersion = TextUtils.isEmpty(infoBean.otaVersion)
                        ? "V0.0.1" : infoBean.otaVersion;
                if (TextUtils.isEmpty(currentVersion)) return;
                // The server result, after RxHelper.handleNewResult(), is copied field by field
                // into an OtaBean; success reports true with that bean, and any error reports
                // false with null.
                RxSubscriber<OtaBean> subscriber =
                        ApiFactory.getBasicApiService()
                                .getOta(new GetOtaReq(mac, styleId, currentVersion))
                                .compose(RxHelper.handleNewResult())
                                .map(bean -> {
                                    OtaBean otaBean = new OtaBean();
                                    otaBean.downloadUrl = bean.downloadUrl;
                                    otaBean.desc = bean.desc;
                                    otaBean.name = bean.name;
                                    otaBean.version = bean.version;
                                    return otaBean;
                                })
                                .compose(RxHelper.schedulers())
                                .subscribeWith(new RxSubscriber<OtaBean>() {
                                    @Override
                                    protected void onSuccess(OtaBean response) {
                                        callback.onResult(true, response);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        callback.onResult(false, null);
                                    }
                                });
            } else {
                WatchSDK.get().getFirmwareInfo(new SingleResultCallback<FirmwareInfo>() {
                    @Override
                    public void onResult(boolean success, FirmwareInfo result,
                                         String errCode, String errMsg) {
                        DeviceInfoBean infoBean =
                                DeviceViewModel.getDefault().getWatchInfo();
                        // A failed firmware read, a missing result or missing cached info all end
                        // the check with false and null.
                        if (infoBean == null || !success || result == null) {
                            callback.onResult(false, null);
                            return;
                        }
                        String styleId = infoBean.styleId;
                        String mac = infoBean.mac;
                        String currentVersion = result.getVersion();
                        RxSubscriber<OtaBean> subscriber =
                                ApiFactory.getBasicApiService()
                                        .getOta(new GetOtaReq(mac, styleId, currentVersion))
                                        .compose(RxHelper.handleNewResult())
                                        .map(bean -> {
                                            OtaBean otaBean = new OtaBean();
                                            otaBean.downloadUrl = bean.downloadUrl;
                                            otaBean.desc = bean.desc;
                                            otaBean.name = bean.name;
                                            otaBean.version = bean.version;
                                            // Unlike the disconnected path, this one also records
                                            // the version read from the watch as currentVersion.
                                            otaBean.currentVersion = result.getVersion();
                                            return otaBean;
                                        })
                                        .compose(RxHelper.schedulers())
                                        .subscribeWith(new RxSubscriber<OtaBean>() {
                                            @Override
                                            protected void onSuccess(OtaBean response) {
                                                callback.onResult(true, response);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                callback.onResult(false, null);
                                            }
                                        });
                    }
                });
            }
        });
    }

    /**
     * Migrates cached data first, then initialises keep-alive with the steps notification and
     * routes scheme arguments from the IoT SDK to EventBus.
     */
    void initMain() {
        upgradeMigration();
        KeepLive.init(this, StepsNotification.create(app).getNotification());
        WYIOTImpl.getInstance().setSchemeListener(args -> {
            // Posted as sticky so that a subscriber registered later still receives the latest
            // arguments; the listener always gets true back.
            EventBus.getDefault().postSticky(args);
            return true;
        });
    }


    /**
     * 保活服务是否已初始化
     */
    private boolean isInitKeepAliveService = false;

    /**
     * Starts the keep-alive service at most once per App instance; it is synchronized so that
     * concurrent callers cannot both pass the flag check.
     */
    public synchronized void initKeepAliveService() {
        if (isInitKeepAliveService) return;
        // The flag is set before the process check, so a call from a non-main process, or one
        // where the process name cannot be found, also blocks every later call.
        isInitKeepAliveService = true;
        String processName = getProcessName(this);
        if (processName != null) {
            // Keep-alive starts only in the main process (named after the package); other processes skip it.
            if (processName.equals(getPackageName())) {
                initKeepAliveService(new KeepLiveService() {

                    /**
                     * 保活服务
                     * 运行中
                     */
                    @Override
                    public void onWorking() {
                        LogPersistenceHelper.log("保活", "keep_live", "onWorking回调");
                        // Each onWorking callback starts the main and Bluetooth services.
                        initBluetoothService();
                    }

                    /**
                     * 保活服务
                     * 停止服务
                     */
                    @Override
                    public void onStop() {
                        LogPersistenceHelper.log("保活", "keep_live", "onStop回调");
                    }
                });
            }
        }
    }

    /**
     * 升级时迁移旧版本缓存数据
     */
    private void upgradeMigration() {
        // 是新安装
        if (!CACHE_VALUE_NEW_INSTALLED.equals(AppCache.getInstance().getCache(CACHE_IS_NEW_INSTALLED))) {
            Log.d(TAG, "removeVersion1Data: 是新安裝的");
            // Clears the whole AppCache, including any stored user data; the marker written just
            // after stops this from repeating on later launches.
            AppCache.getInstance().clear();
        }
        AppCache.getInstance().setCache(CACHE_IS_NEW_INSTALLED, CACHE_VALUE_NEW_INSTALLED);

        try {
            // Reading the cached user parses stored JSON; if it cannot be parsed, the entry is
            // removed instead of letting the exception escape.
            UserCache.getDefault();
        } catch (JsonSyntaxException e) {
            UserCache.remove();
        }

        // 清除旧版本Token
        if (!CACHE_VALUE_SSO_VER_NEW.equals(AppCache.getInstance().getCache(CACHE_SSO_VER_NEW))) {
            Log.d(TAG, "清除旧版本Token");
            TokenRepo.getInstance().removeCache(); // 清掉最初的TOKEN
        }

        // Writing the SSO marker makes the token removal a one-time step for this cache.
        AppCache.getInstance().setCache(CACHE_SSO_VER_NEW, CACHE_VALUE_SSO_VER_NEW);

        try {
            UserCache.getDefault();
        } catch (JsonSyntaxException e) {
            UserCache.remove();
        }
    }

    /**
     * 初始化蓝牙服务
     */
    public static void initBluetoothService() {
        // This method is static and uses the app field, so it only works after onCreate has set
        // it.
        Intent startServiceIntent = new Intent(app, MainService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O on, background-started services must be foreground services, so
            // startForegroundService is used and MainService has to call startForeground soon
            // after starting.
            app.startForegroundService(startServiceIntent);
        } else {
            app.startService(startServiceIntent);
        }

        Intent serviceIntent = new Intent(app, BluetoothLeService.class);
        app.startService(serviceIntent);


    }

    /**
     * 初始化保活服务
     */
    private void initKeepAliveService(KeepLiveService keepLiveService) {
        // Keep-alive is given the same notification ID and notification object as the steps
        // notification.
        KeepLive.setNotificationId(StepsNotification.NOTIFICATION_ID);
        KeepLive.startWork(this, KeepLive.RunMode.ENERGY, StepsNotification.create(app).getNotification(),
                keepLiveService);
        // A unique periodic MyWorker runs every 15 minutes, the WorkManager minimum; KEEP leaves
        // an already scheduled job untouched, so repeated calls do not reset its timing.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("MyWorker", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(MyWorker.class, 15, TimeUnit.MINUTES).build());
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return mViewModelStore;
    }

    public static DeviceViewModel viewModel() {
        return get().getViewModel();
    }

    /**
     * Finds this process's name by matching the current pid against the running app processes;
     * returns null when the list is unavailable or has no match.
     */
    private String getProcessName(Context context) {
        List<ActivityManager.RunningAppProcessInfo> runningApps = ((ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
            if (proInfo.pid == android.os.Process.myPid() && proInfo.processName != null) {
                return proInfo.processName;
            }
        }
        return null;
    }

    private void initializeThirdParty() {
    }


    /**
     * Starts at creation time, so a logout within the first second after the App is created is
     * also ignored.
     */
    private long lastExitMillis = System.currentTimeMillis();

    public synchronized void logout(Event.Logout logout) {
        // Calls less than 1000 ms after the previous one are dropped: a logout at 5000 ms followed
        // by one at 5600 ms gives 600 < 1000, so the second does nothing.
        if ((System.currentTimeMillis() - lastExitMillis) < 1000) {
            return;
        }
        try {
            // A still-valid session unbinds the push account first and clears up whether unbinding
            // succeeds or fails; an expired token skips unbinding.
            if (!logout.isTokenExpired()) {
                // 未过期时先解绑推送账号
                BindAccountCallback.unbindAccount(s -> {
                    onClearUp();
                }, e -> {
                    onClearUp();
                });
            } else {
                onClearUp();
            }
        } catch (Exception e) {
            // 解绑失败也要退出
            onClearUp();
        }
        // Stamped after dispatch, even when clear-up is still waiting on the unbind callback, so
        // the throttle window starts from the request rather than from the finished logout.
        lastExitMillis = System.currentTimeMillis();
    }

    /**
     * Resets the device view model, logs out of the IoT SDK, calls BaseActivity.finishAll with the
     * login activity class and then opens the login screen.
     */
    protected void onClearUp() {
        viewModel().onLogout();
        WYIOTSDK.logout();
        BaseActivity.finishAll(LoginScreenActivity.class);
        Intent intent = new Intent(this, LoginScreenActivity.class);
        // NEW_TASK is required because the activity is started from the Application context rather
        // than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
