/*
 * Passes a share request to the registered share listener; when none is set, the holder returns a
 * no-op, so nothing happens.
 */
package com.fenlaria.iot.sdk.impl;

import android.content.Context;

import com.fenlaria.iot.sdk.interfaces.IShareListener;
import com.syrotro.sdk.bean.WoYunMediaShare;

public class ShareHandler {
    public static void dispatchShare(Context context, WoYunMediaShare shareInfo) {
        IShareListener shareListener = CallbackHolder.getInstance().getShareListener();
        if (shareListener != null) {
            shareListener.onRequestShare(context, shareInfo);
        }
    }
}
