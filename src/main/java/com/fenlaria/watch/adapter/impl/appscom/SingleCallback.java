/*
 * Folds the SDK's two-method ResultCallBack into one handleResult call with a success flag;
 * failures always pass null data.
 */
package com.fenlaria.watch.adapter.impl.appscom;

import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;

public abstract class SingleCallback implements ResultCallBack {

    @Override public void onSuccess(int type, Object[] data) {
        handleResult(type, true, data);
    }

    @Override public void onFail(int type) {
        handleResult(type, false, null);
    }

    protected abstract void handleResult(int type, boolean result, Object[] data);
}
