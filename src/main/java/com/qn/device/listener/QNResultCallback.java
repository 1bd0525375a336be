package com.qn.device.listener;

public interface QNResultCallback {
    /**
     * @param code CheckStatus code, 0 for success
     */
    void onResult(int code, String msg);
}
