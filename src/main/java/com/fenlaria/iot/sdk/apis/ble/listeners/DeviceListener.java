package com.fenlaria.iot.sdk.apis.ble.listeners;

/**
 * @function 设备各类监听器
 */
public interface DeviceListener extends Listener {


}
