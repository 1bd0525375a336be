/*
 * Keeps process-wide SDK state in static fields: the application context and debug flag set by
 * init, an optional global callback, and a folder for SVG files. init must run before login or
 * logout, or they throw WoYunSDKException. getGlobalSDKCallback returns the registered callback,
 * or a no-op WoYunGlobalSDKCallbackImpl when none is set. onWxResp handles WeChat mini program
 * launch responses by finishing the given activity.
 */
package com.syrotro.sdk;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.syrotro.sdk.callback.GlobalSDKCallback;
import com.syrotro.sdk.callback.WoYunGlobalSDKCallbackImpl;
import com.syrotro.sdk.exception.WoYunSDKException;
import com.syrotro.sdk.log.KLog;

import java.io.File;

public class WoYunSDK {
    private static Context mAppContext;
    private static boolean debug;
    private static GlobalSDKCallback sGlobalSDKCallback;

    /**
     * All members are static, so instances are never created.
     */
    private WoYunSDK() {

    }

    //先初始化SVG的父文件，例如第一次进到首页的时候
    private static File svgFile;

    /**
     * Nothing is validated; getSvgFile returns null until this has been called.
     */
    public static void setSvgBaseFile(File folder) {
        svgFile = folder;
    }

    public static File getSvgFile() {
        return svgFile;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public static void init(@NonNull Context context, boolean isDebug) {
        // Storing the application context rather than the argument keeps this static field from
        // holding on to an Activity.
        mAppContext = context.getApplicationContext();
        debug = isDebug;
        KLog.init(isDebug);
    }

    public static void login() {
        // A null context means init has not run. Once init has run, the check is the whole body,
        // so the call returns with no effect.
        if (mAppContext == null) {
            //未初始化SDK
            throw new WoYunSDKException("未初始化SDK");
        }
    }


    public static void logout() {
        if (mAppContext == null) {
            //未初始化SDK
            throw new WoYunSDKException("未初始化SDK");
        }
    }


    public static void setGlobalSDKCallback(GlobalSDKCallback globalSDKCallback) {
        sGlobalSDKCallback = globalSDKCallback;
    }

    public static Context getAppContext() {
        return mAppContext;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static GlobalSDKCallback getGlobalSDKCallback() {
        // The fallback is not cached, so each call made while no callback is registered creates a
        // fresh empty instance.
        if (sGlobalSDKCallback == null) {
            return new WoYunGlobalSDKCallbackImpl();
        }

        return sGlobalSDKCallback;
    }

    public static boolean onWxResp(Activity activity, BaseResp resp) {
        //判断resp的对象
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData =launchMiniProResp.extMsg; //对应JsApi navigateBackApplication中的extraData字段数据
            KLog.debug("从小程序返回成功");
            // Returning true marks the response as handled. Any other response type leaves the
            // activity open and returns false.
            activity.finish();
            return true;
        } else {
            return false;
        }
    }

    public static boolean onWxReq(Activity activity, BaseReq baseReq) {
        // Requests are never handled here, so the result is always false.
        return false;
    }
}
