/*
 * Keeps process-wide static state: the application context, a debug flag and an optional HTTP
 * callback. init must run first, since it stores the context and passes it on to AppCache and
 * Utils. Before that, getAppContext returns null and isDebug returns false.
 */
package com.pelririx.base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.pelririx.base.http.callback.GlobalHttpCallback;
import com.pelririx.base.utils.cache.AppCache;

public class BaseContext {

    private static Context mAppContext;
    private static boolean debug;

    private static GlobalHttpCallback sGlobalCallBack;
    public static void init(Context context, boolean isDebug){
        mAppContext = context.getApplicationContext();
        debug = isDebug;
        AppCache.init(mAppContext);
        // The cast throws ClassCastException if the application context is not an Application.
        Utils.init((Application) mAppContext);
    }

    /**
     * 配置全局回调接口
     * @param callBack 回调接口
     */

    public static void setGlobalCallBack(GlobalHttpCallback callBack){
        sGlobalCallBack = callBack;
    }
    public static Context getAppContext() {
        return mAppContext;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static GlobalHttpCallback getGlobalCallBack() {
        // When no callback is set, a new default one is built on each call.
        if(sGlobalCallBack == null)return new GlobalHttpCallback();
        return sGlobalCallBack;
    }
}
