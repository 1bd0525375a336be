package com.fenlaria.watch.adapter.callback;

/**
 * Completion of an operation with no payload; type identifies what succeeded.
 */
public interface IOperationCallback {
    void onSuccess(int type);

    /**
     * @param errCode 错误码
     * @param errMsg 错误信息
     */
    void onError(String errCode, String errMsg);
}
