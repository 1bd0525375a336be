/*
 * Generic result callback with an error path taking a code and message, and a typed success path.
 */
package com.fenlaria.iot.sdk.apis.callback;

public interface IResultCallback<T> {

    void onError(String errCode, String errMsg);

    void onSuccess(T responseBean);

}
