/*
 * Two int constants, PLUS as 0x00 and MINUS as 0x01, kept only in source.
 */
package com.obrerio.skbluetooth.interfaces.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TemperatureType {
    int PLUS = 0x00;
    int MINUS = 0x01;
}
