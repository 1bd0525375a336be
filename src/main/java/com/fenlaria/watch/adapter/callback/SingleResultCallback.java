/*
 * Funnels success and error into one onResult call: success passes data with null error fields,
 * and error passes null data with the code and message.
 */
package com.fenlaria.watch.adapter.callback;

public abstract class SingleResultCallback<T> implements IResultCallback<T> {

    @Override
    public void onSuccess(int resultType, T data) {
        onResult(true, data, null, null);
    }

    @Override
    public void onError(String errCode, String errMsg) {
        onResult(false, null, errCode, errMsg);
    }

    public abstract void onResult(boolean isSuccess, T data, String errCode, String errMsg);
}
