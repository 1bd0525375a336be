/*
 * Default GlobalSDKCallback whose methods are all empty. WoYunSDK.getGlobalSDKCallback returns it
 * when nothing is registered, so every page request routed there is silently dropped.
 */
package com.syrotro.sdk.callback;

import android.content.Context;

import com.syrotro.sdk.bean.WebDataRefresh;
import com.syrotro.sdk.bean.WoYunDisposableMsg;
import com.syrotro.sdk.bean.WoYunMediaShare;
import com.syrotro.sdk.bean.WoYunMiniApp;
import com.syrotro.sdk.bean.WoYunShare;

/**
 * 全局回调
 */
public class WoYunGlobalSDKCallbackImpl implements GlobalSDKCallback {

    /**
     * Empty: launch_wxmini_program requests parsed by SimpleWebInterceptor end here unless a real
     * callback is registered.
     */
    @Override
    public void launchMiniProgram(Context context, WoYunMiniApp woYunMiniApp) {

    }

    @Override
    public void mediaShare(Context context, WoYunMediaShare woYunShareMedia) {

    }

    @Override
    public void share(Context context, WoYunShare woYunShare) {

    }

    @Override
    public void disposableMsg(Context context, WoYunDisposableMsg woYunDisposableMsg) {

    }

    @Override
    public void dataRefresh(WebDataRefresh webDataRefresh) {

    }

    /**
     * 后台有更新时调用
     */
    @Override
    public void goDownloadOfflineWeb() {

    }

    @Override
    public void goCheckAndUpdate() {

    }
}
