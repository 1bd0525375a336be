/*
 * No-op implementation of both callback methods, so subclasses can override only the ones they
 * need.
 */
package com.fenlaria.iot.sdk.apis.callback;

public class ResultCallbackImpl<T> implements IResultCallback<T> {

    @Override
    public void onError(String errCode, String errMsg) {

    }

    @Override
    public void onSuccess(T responseBean) {

    }

}
