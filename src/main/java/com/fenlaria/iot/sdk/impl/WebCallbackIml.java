/*
 * Global WoYunSDK callback, installed as a singleton by WYIOTImpl.initMain and built on the
 * default WoYunGlobalSDKCallbackImpl. Offline web check and download requests go to
 * OfflineWebHelper. Data refreshes fan out to a static list of WebDataUpdateListener. Media shares
 * go to ShareHandler and URL shares to WebShareActivity. Disposable messages are passed to
 * whatever callback setCallback stored, or to a fresh default when none is set.
 */
package com.fenlaria.iot.sdk.impl;

import android.content.Context;

import com.fenlaria.sport.utils.OfflineWebHelper;
import com.fenlaria.sport.view.activity.WebShareActivity;
import com.syrotro.sdk.bean.WebDataRefresh;
import com.syrotro.sdk.bean.WoYunDisposableMsg;
import com.syrotro.sdk.bean.WoYunMediaShare;
import com.syrotro.sdk.bean.WoYunShare;
import com.syrotro.sdk.callback.GlobalSDKCallback;
import com.syrotro.sdk.callback.WoYunGlobalSDKCallbackImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局回调处理类
 */
public class WebCallbackIml extends WoYunGlobalSDKCallbackImpl {
    private static final String TAG = "WebCallback";
    private static final int REQUEST_CODE_SHARE = 1110;
    private static volatile WebCallbackIml mInstance;
    /**
     * Static and settable at any time through setCallback; getCallback reads it.
     */
    private static GlobalSDKCallback sCallback;

    /**
     * Static list shared across the process; listeners get updates in the order they were added.
     */
    private static List<WebDataUpdateListener> webDataUpdateListenerList = new ArrayList<>();

    private WebCallbackIml() {
    }

    public static WebCallbackIml getInstance() {
        if (mInstance == null) {
            synchronized (WebCallbackIml.class) {
                if (mInstance == null) {
                    mInstance = new WebCallbackIml();
                }
            }
        }
        return mInstance;
    }




    @Override
    public void goCheckAndUpdate() {
        // Passes a null context; the helper was first obtained with the application context in
        // WYIOTImpl.initMain.
        OfflineWebHelper.getInstance(null).checkAndUpdate();
    }

    @Override
    public void goDownloadOfflineWeb() {
        OfflineWebHelper.getInstance(null).downloadOfflineWeb();
    }

    @Override
    public void dataRefresh(WebDataRefresh msg) {
        // A listener must not add or remove listeners inside update: the for-each loop would then
        // throw ConcurrentModificationException.
        for (WebDataUpdateListener listener : webDataUpdateListenerList) {
            listener.update(msg);
        }
    }

    public interface WebDataUpdateListener {
        void update(WebDataRefresh msg);
    }

    public static void addWebDataUpdateListener(WebDataUpdateListener listener) {
        // The contains check uses equals, so registering the same listener twice still gives one
        // update per refresh.
        if (!webDataUpdateListenerList.contains(listener)) {
            webDataUpdateListenerList.add(listener);
        }
    }

    public static void removeWebDataUpdateListener(WebDataUpdateListener listener) {
        webDataUpdateListenerList.remove(listener);
    }

    @Override
    public void mediaShare(Context initiateShareActivity, WoYunMediaShare mediaShare) {
        ShareHandler.dispatchShare(initiateShareActivity, mediaShare);
    }

    @Override
    public void share(Context initiateShareActivity, WoYunShare woYunShare) {
        WebShareActivity.doShareBlur(initiateShareActivity, "share_type_url", woYunShare);
    }

    @Override
    public void disposableMsg(Context context, WoYunDisposableMsg msg) {
        getCallback().disposableMsg(context, msg);
    }

    /**
     * 业务端设置的回调，未设置时返回默认实现
     */
    public static GlobalSDKCallback getCallback() {
        // Reading the field into a local once makes the null check and the returned value agree.
        // When it is unset, each call builds a new default instance.
        GlobalSDKCallback callback = sCallback;
        return callback == null ? new WoYunGlobalSDKCallbackImpl() : callback;
    }

    public static void setCallback(GlobalSDKCallback callback) {
        sCallback = callback;
    }
}
