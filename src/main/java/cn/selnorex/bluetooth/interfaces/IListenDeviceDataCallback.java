/*
 * Receives raw byte arrays that the device pushes, with no MAC or length passed alongside.
 */
package cn.selnorex.bluetooth.interfaces;

/**
 * 透传：设备主动上报的数据
 */
public interface IListenDeviceDataCallback {
    void getDeviceData(byte[] data);
}
