package com.fenlaria.iot.sdk.apis.ble.listeners;

/**
 * @function IOT监听器
 */
public interface Listener {


}
