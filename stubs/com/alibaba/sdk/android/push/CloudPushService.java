/*
 * Stand-in for the Alibaba Cloud (EMAS) push SDK (com.alibaba.sdk.android.push), which no
 * registry serves. The push service of this device.
 */
package com.alibaba.sdk.android.push;

public interface CloudPushService {

    /** The id push messages for this device are addressed to. */
    String getDeviceId();

    /** Binds the device to an account; the outcome reaches the callback on the main thread. */
    void bindAccount(String account, CommonCallback callback);
}
