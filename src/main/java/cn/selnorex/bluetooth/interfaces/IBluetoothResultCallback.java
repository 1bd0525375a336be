/*
 * Reports whether a command succeeded or failed, passing only the device MAC and no data.
 */
package cn.selnorex.bluetooth.interfaces;

/**
 * 单条命令的结果，参数是设备 MAC
 */
public interface IBluetoothResultCallback {
    void onSuccess(String mac);

    void onFail(String mac);
}
