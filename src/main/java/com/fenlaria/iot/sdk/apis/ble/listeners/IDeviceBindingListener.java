/*
 * Callback fired when a device is bound, receiving the bound device's class.
 */
package com.fenlaria.iot.sdk.apis.ble.listeners;

import com.fenlaria.iot.sdk.apis.ble.IDevice;

/**
 * 设备的绑定监听器: 当设备绑定时，会触发
 */
public interface IDeviceBindingListener extends DeviceListener {

    void onBind(Class<? extends IDevice> clsDevice);

}
