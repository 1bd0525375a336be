/*
 * Callback raised when the login has expired and the user must log in again.
 */
package com.fenlaria.iot.sdk.apis.ble.listeners;

/**
 * 需要登录的监听器: 当用户需要登录时，会触发
 */
public interface INeedLoginListener extends Listener {

    void onLoginExpired();

}
