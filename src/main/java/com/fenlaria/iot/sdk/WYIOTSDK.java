package com.fenlaria.iot.sdk;

import android.content.Context;

import com.fenlaria.iot.sdk.impl.IOTContext;
import com.fenlaria.iot.sdk.interfaces.IAuthListener;
import com.fenlaria.iot.sdk.interfaces.ILocationListener;
import com.fenlaria.iot.sdk.interfaces.IOTOptionalListener;
import com.fenlaria.iot.sdk.interfaces.IShareListener;
import com.fenlaria.iot.sdk.interfaces.IUserManager;
import com.fenlaria.iot.sdk.interfaces.IViewManager;

/**
 * 描述：iot sdk入口
 * <p>
 * 请在Application中完成sdk的初始化设置
 */
public class WYIOTSDK {
    /**
     * 初始化
     *
     * @param context 必须为Application的context
     * @param appCode 应用编号
     * @param isDebug 是否调试模式
     */
    public static void init(Context context, String appCode, boolean isDebug) {
        // Instance calls go through IOTContext.getInstance(); print-log, app code, debug and
        // version are static on IOTContext.
        IOTContext.getInstance().init(context, appCode, isDebug);
    }

    /**
     * 获取用户管理器
     *
     * @return {@link IUserManager}
     */
    public static IUserManager getUserManager() {
        return IOTContext.getInstance().getUserManager();
    }

    /**
     * 获取页面管理器
     *
     * @return {@link IViewManager}
     */
    public static IViewManager getViewManager() {
        return IOTContext.getInstance().getViewManager();
    }

    /**
     * 设置分享监听
     *
     * @param listener 监听
     */
    public static void setShareListener(IShareListener listener) {
        IOTContext.getInstance().setShareListener(listener);
    }

    /**
     * 设置需要登录监听
     *
     * @param listener 监听
     */
    public static void setNeedLoginListener(IAuthListener listener) {
        // Named "need login" here, but it sets IOTContext's auth listener.
        IOTContext.getInstance().setAuthListener(listener);
    }

    /**
     * 设置定位监听
     *
     * @param listener 监听
     */
    public static void setLocationListener(ILocationListener listener) {
        IOTContext.getInstance().setLocationListener(listener);
    }

    /**
     * 是否打印日志
     *
     * @param printLog 是否打印日志
     */
    public static void setPrintLog(boolean printLog) {
        // Static call, so it does not go through getInstance() like the listener setters do.
        IOTContext.setPrintLog(printLog);
    }

    /**
     * 获取应用编号
     *
     * @return 应用编号
     */
    public static String getAppCode() {
        return IOTContext.getAppCode();
    }

    /**
     * 获取是否是调试模式
     *
     * @return 是否调试模式
     */
    public static boolean isDebug() {
        return IOTContext.isDebug();
    }

    /**
     * 设置是否是调试模式
     *
     * @param debug 是否是调试模式
     */
    public static void setDebug(boolean debug) {
        // Can be called apart from init, which also takes an isDebug argument.
        IOTContext.setDebug(debug);
    }

    /**
     * 获取版本编号
     *
     * @return 版本号
     */
    public static String getVersionCode() {
        // The version comes back as a String, not a number.
        return IOTContext.getVersionCode();
    }

    public static void logout() {
        // Delegates entirely; no state is cleared in this class.
        IOTContext.getInstance().logout();
    }

    public static void setGlobalListener(IOTOptionalListener listener) {
        // Forwards to the same IOTContext instance as the other listener setters.
        IOTContext.getInstance().setGlobalListener(listener);
    }
}
