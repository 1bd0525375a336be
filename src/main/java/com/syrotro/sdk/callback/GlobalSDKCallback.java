/*
 * Declares the hooks the host app implements to carry out page requests, such as mini program
 * launch, sharing, subscribe messages and data refresh, plus the offline web update steps.
 * WoYunSDK.getGlobalSDKCallback supplies the registered implementation or an empty default.
 */
package com.syrotro.sdk.callback;

import android.content.Context;

import com.syrotro.sdk.bean.WebDataRefresh;
import com.syrotro.sdk.bean.WoYunDisposableMsg;
import com.syrotro.sdk.bean.WoYunMediaShare;
import com.syrotro.sdk.bean.WoYunMiniApp;
import com.syrotro.sdk.bean.WoYunShare;

public interface GlobalSDKCallback {
    void launchMiniProgram(Context context, WoYunMiniApp woYunMiniApp);

    void mediaShare(Context context, WoYunMediaShare woYunShareMedia);

    void share(Context context, WoYunShare woYunShare);

    void disposableMsg(Context context, WoYunDisposableMsg woYunDisposableMsg);

    void dataRefresh(WebDataRefresh webDataRefresh);

    /**
     * 后台有更新时调用
     */
    void goDownloadOfflineWeb();


    void goCheckAndUpdate();
}
