package com.fenlaria.iot.sdk.apis.ble.callback;

import com.fenlaria.iot.sdk.apis.ble.bean.ScanDeviceBean;

/**
 * 描述：扫描回调
 */
public interface IScanCallback {
    /**
     * 扫描结果
     */
    void onScanResult(ScanDeviceBean device);

    /**
     * 失败
     *
     * @param errorCode 错误号
     * @param msg       信息
     */
    void onError(String errorCode, String msg);
}
