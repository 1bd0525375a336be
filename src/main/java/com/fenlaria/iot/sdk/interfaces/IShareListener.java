/*
 * Host hook for media share requests, made available through WYIOTImpl.getShareListener.
 */
package com.fenlaria.iot.sdk.interfaces;

import android.content.Context;

import com.syrotro.sdk.bean.WoYunMediaShare;

public interface IShareListener {
    void onRequestShare(Context context, WoYunMediaShare mediaShare);
}
