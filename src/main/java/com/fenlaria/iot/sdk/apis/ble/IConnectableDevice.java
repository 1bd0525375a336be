package com.fenlaria.iot.sdk.apis.ble;

import androidx.lifecycle.LiveData;

import com.fenlaria.iot.sdk.apis.ble.cmd.Callback;
import com.fenlaria.iot.sdk.apis.ble.cmd.Command;
import com.fenlaria.watch.adapter.callback.ConnectCallback;
import com.fenlaria.watchsdk.listeners.ConnectState;

/**
 * 描述：可连接的设备
 */
public interface IConnectableDevice extends IDevice {
    /**
     * 连接
     *
     * @param callback 回调
     */
    void connect(ConnectCallback callback);

    /**
     * 发送命令
     *
     * @param cmd      {@link Command}
     * @param callback 回调
     */
    void sendCommand(Command cmd, Callback callback);

    /**
     * 获取连接状态
     *
     * @return LiveData
     */
    LiveData<ConnectState> getLiveConnectState();
}
