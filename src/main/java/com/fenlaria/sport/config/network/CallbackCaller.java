package com.fenlaria.sport.config.network;

import com.fenlaria.iot.sdk.apis.callback.IResultCallback;

/**
 *
 * 结果回调
 */
public class CallbackCaller<T> {
    /**
     * May be null, and then every method does nothing.
     */
    private final IResultCallback<T> callback;

    private CallbackCaller(IResultCallback<T> callback) {
        this.callback = callback;
    }

    public static <T> CallbackCaller<T> wrap(final IResultCallback<T>callback){
        return new CallbackCaller<>(callback);
    }



    public void onSuccess(T t) {
        if (callback != null) {
            callback.onSuccess(t);
        }
    }

    /**
     * Translates two codes before forwarding: 1002 becomes 4002 and 1004 becomes 4001, with the
     * message kept. Any other code passes through unchanged.
     */
    public void onError(String errorCode, String errorMsg) {
        // 1002 is also the code ApiProxyHandler reports when no token is cached.
        if ("1002".equals(errorCode)) {
            if (callback != null) {
                callback.onError("4002", errorMsg);
            }
            return;
        }

        if ("1004".equals(errorCode)) {
            if (callback != null) {
                callback.onError("4001", errorMsg);
            }
            return;
        }

        if (callback != null) {
            callback.onError(errorCode, errorMsg);
        }
    }
}
