/*
 * Implements the push SDK's CommonCallback by only logging: success responses at info level, and
 * failures with their code and message at error level, under tag ali_push.
 */
package com.fenlaria.sport.ali_push;

import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;

public class AliPushCallbackAdapter implements CommonCallback {

    private static final String TAG = "ali_push";

    @Override
    public void onSuccess(String response) {
        Log.i(TAG, "onSuccess,response=" + response);
    }

    @Override
    public void onFailed(String errorCode, String errorMessage) {
        Log.e(TAG, "onFailed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
    }
}
