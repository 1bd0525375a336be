package com.obrerio.skbluetooth.interfaces;

/**
 * 蓝牙数据返回回调
 *
 * @param <T> 泛型
 */
public interface IBluetoothCallback<T> {

    /**
     * 执行成功
     *
     * @param result 回复内容 @code null 说明回复无校验或没有内容
     */
    void onSuccess(T result);

    /**
     * 执行失败
     * 1. 收到异常回复
     * 2. 回复校验失败
     * 3. 回复超时
     */
    void onError();
}
