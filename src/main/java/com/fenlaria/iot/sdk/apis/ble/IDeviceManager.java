package com.fenlaria.iot.sdk.apis.ble;

import com.fenlaria.iot.sdk.apis.ble.bean.DeviceBean;
import com.fenlaria.iot.sdk.apis.ble.bean.ScanDeviceBean;
import com.fenlaria.iot.sdk.apis.ble.callback.IScanCallback;
import com.fenlaria.iot.sdk.apis.ble.listeners.IDeviceBindingListener;
import com.fenlaria.iot.sdk.apis.callback.IResultCallback;

import java.util.List;

/**
 * 描述：设备管理器
 */
public interface IDeviceManager {
    /**
     * 开启扫描
     *
     * @param timeOut     扫描时间
     * @param callback    回调
     * @param deviceClass 设备class
     */
    void startScan(int timeOut, Class<? extends IDevice> deviceClass, IScanCallback callback);

    /**
     * 停止扫描
     */
    void stopScan();

    /**
     * 添加绑定监听
     *
     * @param cls      设备class
     * @param listener {@link IDeviceBindingListener}
     */
    void addDeviceBindingListener(Class<? extends IDevice> cls, IDeviceBindingListener listener);

    /**
     * 移除绑定监听
     *
     * @param listener {@link IDeviceBindingListener}
     */
    void removeDeviceBindingListener(IDeviceBindingListener listener);

    /**
     * 绑定设备
     */
    void bindDevice(ScanDeviceBean device, IResultCallback<Void> callback);

    /**
     * 获取绑定的设备
     *
     * @param callback 回调 {@link DeviceBean} 列表
     */
    void getBoundDevices(IResultCallback<List<DeviceBean>> callback);

    /**
     * 解绑
     *
     * @param callback 回调信息
     */
    void unbind(DeviceBean oldDevice, IResultCallback<Void> callback);


    /**
     * 获取绑定的设备
     */
    <T extends IDevice> T getBoundDevice(Class<T> deviceClass);

}
