/*
 * Stand-in for the Alibaba Cloud (EMAS) push SDK (com.alibaba.sdk.android.push), which no
 * registry serves. The outcome of a push-service call.
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
