/*
 * Command outcome callback: success without data, or an error code and message.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

/**
 * 描述：回调
 */
public interface Callback {
    void onSuccess();

    void onError(String errorCode, String msg);
}
