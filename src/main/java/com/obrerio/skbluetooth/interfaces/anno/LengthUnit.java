package com.obrerio.skbluetooth.interfaces.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 长度单位
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LengthUnit {
    //英里制
    int MILES = 0x00;
    //公制
    int METER = 0x01;
}
