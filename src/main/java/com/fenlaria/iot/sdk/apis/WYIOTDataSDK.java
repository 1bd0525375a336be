/*
 * Static facade of the data SDK. init forwards the Application, app code and debug flag to the
 * IOTContext singleton, while the user manager, device manager and need-login listener all come
 * from a separate singleton, ApiSdkImpl.
 */
package com.fenlaria.iot.sdk.apis;

import android.app.Application;

import com.fenlaria.iot.sdk.apis.ble.IDeviceManager;
import com.fenlaria.iot.sdk.apis.ble.listeners.INeedLoginListener;
import com.fenlaria.iot.sdk.apis.impl.ApiSdkImpl;
import com.fenlaria.iot.sdk.apis.impl.IOTContext;
import com.fenlaria.iot.sdk.apis.user.IUserManager;

/**
 * 描述：数据sdk入口
 * <p>
 * 请在Application中完成sdk的初始化设置
 */
public class WYIOTDataSDK {
    /**
     * 初始化
     *
     * @param application 必须为Application的context
     * @param appCode     应用编号
     * @param isDebug     是否调试模式
     */
    public static void init(Application application, String appCode, boolean isDebug) {
        IOTContext.getInstance().init(application, appCode, isDebug);
    }

    /**
     * Returns ApiSdkImpl's manager as is; nothing here checks that init has run first.
     */
    public static IUserManager getUserManager() {
        return ApiSdkImpl.getInstance().getUserManager();
    }

    public static IDeviceManager getDeviceManager() {
        return ApiSdkImpl.getInstance().getDeviceManager();
    }

    public static void setOnNeedLoginListener(INeedLoginListener listener) {
        ApiSdkImpl.getInstance().setOnNeedLoginListener(listener);
    }

}
