package com.fenlaria.iot.sdk.apis.ble;

import com.fenlaria.iot.sdk.apis.ble.bean.DeviceBean;
import com.fenlaria.iot.sdk.apis.callback.IResultCallback;

/**
 * 描述：设备
 */
public interface IDevice {
    /**
     * 获取设备信息
     *
     * @return {@link DeviceBean}
     */
    DeviceBean getDeviceInfo();

    /**
     * 解绑
     *
     * @param resultCallback 回调
     */
    void unbind(IResultCallback<Void> resultCallback);
}
