/*
 * Singleton facade that initializes the SDK and forwards user, view and listener calls to
 * WYIOTImpl. It keeps the application context, app code, and debug and log flags in static fields.
 * init must run first: it stores the Application, then initializes WYIOTDataSDK and WYIOTImpl in
 * that order. The static getters read those fields directly, so before init they return their
 * defaults (empty app code, false flags).
 */
package com.fenlaria.iot.sdk.impl;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.fenlaria.iot.sdk.apis.WYIOTDataSDK;
import com.fenlaria.iot.sdk.interfaces.IAuthListener;
import com.fenlaria.iot.sdk.interfaces.ILocationListener;
import com.fenlaria.iot.sdk.interfaces.IOTOptionalListener;
import com.fenlaria.iot.sdk.interfaces.IOTSDK;
import com.fenlaria.iot.sdk.interfaces.IShareListener;
import com.fenlaria.iot.sdk.interfaces.IUserManager;
import com.fenlaria.iot.sdk.interfaces.IViewManager;
import com.pelririx.base.utils.cache.AppCache;

public class IOTContext implements IOTSDK {
    private static volatile IOTContext mInstance;

    private IOTContext() {
    }

    public static IOTContext getInstance() {
            if (mInstance == null) {
            synchronized (IOTContext.class) {
                if (mInstance == null) {
                    mInstance = new IOTContext();
                }
            }
        }
        return mInstance;
    }


    /**
     * Set by init; get() can also fill it from Utils.getApp() if it is read before init.
     */
    private static Application context;
    public static final String VERSION_CODE = "2.8.0";

    public static String getAppId() {
        return AppCache.getInstance().getApplicationIdCache();
    }

    /**
     * init does not touch this; only setPrintLog changes it, and it defaults to false.
     */
    private static boolean printLog;
    private static String appCode = "";

    private static boolean isDebug;


    /**
     * Stores getApplicationContext rather than the passed context; the cast assumes the
     * application context is an Application.
     */
    @Override
    public void init(Context context, String appCode, boolean isDebug) {
        Application application = (Application) context.getApplicationContext();
        IOTContext.context = application;
        IOTContext.appCode = appCode;
        IOTContext.isDebug = isDebug;
        WYIOTDataSDK.init(application, appCode, isDebug);
        WYIOTImpl.getInstance().init();
    }

    @Override
    public IUserManager getUserManager() {
        return WYIOTImpl.getInstance().getUserManager();
    }

    @Override
    public IViewManager getViewManager() {
        return WYIOTImpl.getInstance().getViewManager();
    }

    @Override
    public void setShareListener(IShareListener shareListener) {
        WYIOTImpl.getInstance().setShareListener(shareListener);
    }

    @Override
    public void setAuthListener(IAuthListener authListener) {
        WYIOTImpl.getInstance().setAuthListener(authListener);
    }

    @Override
    public void setGlobalListener(IOTOptionalListener globalListener) {
        WYIOTImpl.getInstance().setGlobalListener(globalListener);
    }

    /**
     * Lazily falls back to Utils.getApp() and caches it in the same field, so later getApplication
     * calls return it too.
     */
    public static Context get() {
        if (context == null) {
            context = Utils.getApp();
        }
        return context;
    }

    /**
     * Unlike get(), this has no fallback: it returns null until init or an earlier get() has
     * filled the field.
     */
    public static Application getApplication() {
        return context;
    }

    /**
     * 返回是否开启了日志打印。
     *
     * @return true为已开启。
     */
    public static boolean isPrintLog() {
        return printLog;
    }

    public static void setPrintLog(boolean printLog) {
        IOTContext.printLog = printLog;
    }

    public static String getAppCode() {
        return appCode;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public IShareListener getShareListener() {
        return WYIOTImpl.getInstance().getShareListener();
    }

    /**
     * Delegates to WYIOTImpl; it takes no callback, so completion is not reported to the caller.
     */
    public void logout() {
        WYIOTImpl.getInstance().logout();
    }

    public static String getVersionCode() {
        return VERSION_CODE;
    }

    public void setLocationListener(ILocationListener listener) {
        WYIOTImpl.getInstance().setLocationListener(listener);
    }
}
