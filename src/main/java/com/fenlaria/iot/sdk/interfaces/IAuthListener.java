/*
 * Host callback that WYIOTImpl.setAuthListener connects to WYIOTDataSDK's need-login signal.
 */
package com.fenlaria.iot.sdk.interfaces;

public interface IAuthListener {
    /**
     * 登录过期
     */
    void onLoginExpired();
}
