package com.fenlaria.iot.sdk.apis.ble;

import com.fenlaria.iot.sdk.apis.ble.data.DataObservable;
import com.fenlaria.iot.sdk.apis.ble.extend.IExtension;
import com.fenlaria.watch.adapter.callback.RemoteControlListener;

/**
 * 描述：手表设备
 */
public interface IWatchDevice extends IConnectableDevice {

    /**
     * 设置控制监听
     *
     * @param listener {@link RemoteControlListener}
     */
    void setControlListener(RemoteControlListener listener);

    /**
     * 获取扩展服务
     *
     * @param cls 类类型 {@link IExtension}
     * @return 扩展接口
     */
    <T extends IExtension> T getExtension(Class<T> cls);

    /**
     * 获取数据同步观察器
     */
    <T extends DataObservable> T getDataObservable(Class<T> clazz);
}
