/*
 * Singleton that sets up the SDK's shared libraries when IOTContext.init calls init(). initAll
 * runs in each process that calls init: it installs a global RxJava error handler and initialises
 * utility, HTTP and app-state helpers. initMain then runs only in the main process to fetch the
 * sport configuration, set up the scale, date-change and watch components, and start data upload
 * when a token is cached. The class also hands out the user and device managers, owns a
 * ViewModelStore, and forwards login-expiry notices to one registered listener.
 */
package com.fenlaria.iot.sdk.apis.impl;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.Utils;
import com.fenlaria.iot.sdk.apis.ble.IDeviceManager;
import com.fenlaria.iot.sdk.apis.ble.listeners.INeedLoginListener;
import com.fenlaria.iot.sdk.apis.config.SportsConfiguration;
import com.fenlaria.iot.sdk.apis.user.IUserManager;
import com.fenlaria.scale.bluetooth.scale.ScaleController;
import com.fenlaria.scale.bluetooth.scale.TsScale;
import com.fenlaria.sport.config.MyGlobalHttpCallback;
import com.fenlaria.sport.persistence.SportsDataUploader;
import com.fenlaria.sport.persistence.TokenCache;
import com.fenlaria.sport.persistence.exception.TokenExpireException;
import com.fenlaria.sport.utils.AppStateManager;
import com.fenlaria.sport.utils.DateChangeManager;
import com.fenlaria.sport.utils.RxErrorHandler;
import com.fenlaria.watch.Ctx;
import com.fenlaria.watchsdk.WatchSDK;
import com.pelririx.base.BaseContext;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Being a ViewModelStoreOwner lets ViewModels be scoped to this singleton rather than to an
 * Activity or Fragment; as an INeedLoginListener it relays to the listener set through
 * setOnNeedLoginListener.
 */
public class ApiSdkImpl implements ViewModelStoreOwner, INeedLoginListener {

    private static final String TAG = "ApiSdkImpl";
    private static volatile ApiSdkImpl mInstance; // 单例
    private ViewModelStore vmStore; // ViewModel存储
    /**
     * Single slot: setting a new listener replaces the previous one, and passing null clears it.
     */
    private INeedLoginListener listener;


    private ApiSdkImpl() {
    }

    public static ApiSdkImpl getInstance() {
        if (mInstance == null) {
            synchronized (ApiSdkImpl.class) {
                if (mInstance == null) {
                    mInstance = new ApiSdkImpl();
                }
            }
        }
        return mInstance;
    }


    /**
     * Package-private, so it is reached from IOTContext.init after the application context and
     * debug flag are stored; initAll casts IOTContext.get() to Application and relies on that
     * order.
     */
    void init() {
        doInit();
    }

    /**
     * 初始化
     */
    private void doInit() {
        initAll();
        // Secondary processes skip initMain entirely but still run initAll.
        boolean mainProcess = ProcessUtils.isMainProcess();
        Log.d(TAG, "doInit: mainProcess=" + mainProcess);
        if (mainProcess) {
            initMain();
        }
    }

    /**
     * 所有需要主进程&子进程初始化时...
     */
    private void initAll() {
        // 1、RxJava异常处理
        registerErrorHandler();
        // 2、UtilCode
        Utils.init((Application) IOTContext.get());
        // 3、BasePlatform
        BaseContext.init(IOTContext.get(), AppUtils.isAppDebug());
        // Installed right after BaseContext.init, before initMain issues its first request such as
        // the sport config fetch.
        BaseContext.setGlobalCallBack(new MyGlobalHttpCallback());
        // 4、AppState
        AppStateManager.init(IOTContext.getApplication());
        // 5、设置Log
        LogUtils.getConfig().setSingleTagSwitch(false);
    }

    /**
     * 主进程初始化时...
     */
    private void initMain() {
        Log.d(TAG, "initMain: -----");
        // 1、查询运动配置
        querySportConfig();
        // 2、体脂秤
        ScaleController.getInstance().setScale(new TsScale());
        // 3、日期变化监听
        DateChangeManager.init(IOTContext.get());
        // 4、手表
        Ctx.init(IOTContext.get());
        // 5、手表
        WatchSDK.init(IOTContext.get());
        // 6、处理数据上传
        if (!TokenCache.getInstance().isEmpty()) {
            // Upload starts only when a token is cached; with an empty cache nothing is started
            // here.
            SportsDataUploader.getInstance().start();
        }
    }

    /**
     * 处理异常(Token过期时通知需要登录)
     */
    private void registerErrorHandler() {
        boolean lockDown = RxJavaPlugins.isLockdown();
        Log.d(TAG, "onCreate: isLockDown ? " + lockDown);
        // RxJavaPlugins.setErrorHandler throws once plugins are locked down, so the handler is
        // installed only when they are not.
        if (!lockDown) {
            RxJavaPlugins.setErrorHandler(new RxErrorHandler() {
                @Override
                protected boolean handleError(Throwable e) {
                    // The cause is checked rather than e itself because RxJava's global handler
                    // usually receives errors wrapped, for example in UndeliverableException; a
                    // bare TokenExpireException with no cause does not match.
                    if (e.getCause() instanceof TokenExpireException) {
                        Log.d(TAG, "handleError: ", e);
                        IOTListenerDispatcher.getInstance().notify(
                                INeedLoginListener.class, INeedLoginListener::onLoginExpired
                        );
                        // true is returned only for token expiry, after login-expiry listeners
                        // have been notified; every other error returns false.
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 查询运动配置
     */
    private void querySportConfig() {
        SportsConfiguration.getInstance().refreshConfig();
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        // Created on first request and then reused for the life of the singleton.
        if (vmStore == null) {
            vmStore = new ViewModelStore();
        }
        return vmStore;
    }

    /**
     * 获取用户管理器
     *
     * @return 用户管理器
     */
    public IUserManager getUserManager() {
        return IOTUserManager.getInstance();
    }

    /**
     * 获取设备管理器
     *
     * @return 设备管理器
     */
    public IDeviceManager getDeviceManager() {
        return IOTDeviceManager.getInstance();
    }

    /**
     * 设置 - 此监听器
     *
     * @param listener 需要登录
     */
    public void setOnNeedLoginListener(INeedLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoginExpired() {
        // With no listener set, the expiry notice is dropped.
        if (null != listener) {
            listener.onLoginExpired();
        }
    }
}
