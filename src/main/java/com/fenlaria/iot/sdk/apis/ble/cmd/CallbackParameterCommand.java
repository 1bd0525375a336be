/*
 * Parameterized command that also serves as the watch adapter's IResultCallback, forwarding each
 * outcome to an optional Callback.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.watch.adapter.callback.IResultCallback;

/**
 * 描述：带回调和带参数的命令
 */
public abstract class CallbackParameterCommand<T> extends ParameterCommand<T> implements IResultCallback {
    private Callback callback;

    protected CallbackParameterCommand(T parameter, Callback callback) {
        super(parameter);
        this.callback = callback;
    }

    /**
     * Drops resultType and result, so the Callback only learns that the command succeeded; a null
     * callback makes this a no-op.
     */
    @Override
    public void onSuccess(int resultType, Object result) {
        if (callback != null)
            callback.onSuccess();
    }

    @Override
    public void onError(String errCode, String errMsg) {
        if (callback != null)
            callback.onError(errCode, errMsg);
    }

    /**
     * Lets subclasses swap the callback; passing null silences both result methods.
     */
    protected void setCallback(Callback callback) {
        this.callback = callback;
    }
}
