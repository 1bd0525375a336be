/*
 * Both methods do nothing, so a subclass can override just the one it needs.
 */
package com.fenlaria.watch.adapter.callback;

public class ResultCallbackImpl<T> implements IResultCallback<T> {
    @Override
    public void onSuccess(int resultType, T data) {

    }

    @Override
    public void onError(String errCode, String errMsg) {

    }
}
