package com.fenlaria.iot.sdk.apis.ble.anno;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：OTA错误类型
 */
@StringDef({OtaError.INNER_ERROR, OtaError.RESTARTED, OtaError.LINK_ERR, OtaError.SCAN_TIMEOUT})
@Retention(RetentionPolicy.SOURCE)
public @interface OtaError {

    /**
     * 内部错误
     */
    String INNER_ERROR = "0";
    /**
     * 重启错误
     */
    String RESTARTED = "1";
    /**
     * 连接错误
     */
    String LINK_ERR = "2";

    /**
     * 扫描超时错误
     */
    String SCAN_TIMEOUT = "-1";

}
