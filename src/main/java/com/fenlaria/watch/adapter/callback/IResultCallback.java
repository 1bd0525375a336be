/*
 * Delivers typed data with a result type, or an error code and message.
 */
package com.fenlaria.watch.adapter.callback;

public interface IResultCallback<T> {
    void onSuccess(int resultType, T data);

    void onError(String errCode, String errMsg);
}
