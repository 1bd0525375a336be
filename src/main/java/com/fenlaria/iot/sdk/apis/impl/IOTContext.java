/*
 * Holds process-wide SDK settings in static fields: the Application, app code, and debug and log
 * flags. init stores these and then calls ApiSdkImpl.init, so the fields are set before SDK setup
 * reads them; isDebug() also selects the config path in SportsConfiguration. The singleton
 * instance exists only to call init, and every other accessor is static.
 */
package com.fenlaria.iot.sdk.apis.impl;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

/**
 * @function: 上下文
 */
public class IOTContext {

    public static final String VERSION_CODE = "2.8.0";// 当前sdk版本
    private static Application context; // 上下文
    private static boolean printLog; // 打印开关
    private static String appCode = ""; // appCode
    private static boolean isDebug; // isDebug
    private static volatile IOTContext mInstance; // 单例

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
     * 初始化
     *
     * @param context Context
     */
    public void init(Context context, String appCode, boolean isDebug) {
        // Storing getApplicationContext() yields the Application the cast needs, whatever Context
        // the caller passes.
        IOTContext.context = (Application) context.getApplicationContext();
        IOTContext.appCode = appCode;
        IOTContext.isDebug = isDebug;
        // 初始化ApiSdkImpl
        ApiSdkImpl.getInstance().init();
    }

    /**
     * Falls back to the Utils application when init has not run and caches it in the field, so
     * getApplication returns it afterwards too.
     */
    public static Context get() {
        if (context == null) {
            context = Utils.getApp();
        }
        return context;
    }

    /**
     * Unlike get(), there is no fallback: this returns null until init or get() has filled the
     * field.
     */
    public static Application getApplication() {
        return context;
    }

    public static boolean isPrintLog() {
        return printLog;
    }

    public static void setPrintLog(boolean printLog) {
        IOTContext.printLog = printLog;
    }

    public static String getAppCode() {
        return appCode;
    }

    /**
     * 获取版本号
     *
     * @return 版本号
     */
    public static String getVersionCode() {
        return VERSION_CODE;
    }

    /**
     * 判断当前是否调试环境
     *
     * @return true: 是 false: 否
     */
    public static boolean isDebug() {
        // Each call writes a debug log line.
        Log.d("isDebug", "isDebug=" + isDebug);
        return isDebug;
    }

    /**
     * 设置当前是否调试环境
     */
    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

}
