/*
 * Two int constants for call states, CONNECTED as 0x03 and REFUSE as 0x04.
 */
package com.obrerio.skbluetooth.interfaces.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 电话通信
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PhoneCall {
    int CONNECTED = 0x03;
    int REFUSE = 0x04;
}
