package com.fenlaria.iot.sdk.apis.ble.anno;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：设备类型
 */
@StringDef({DeviceType.WATCH, DeviceType.SCALE})
@Retention(RetentionPolicy.SOURCE)
public @interface DeviceType {
    /**
     * 手表
     */
    String WATCH = "1";

    /**
     * 体脂秤
     */
    String SCALE = "2";

}
