/*
 * Two int constants, CLOCK1 to CLOCK3, numbered 0x00 to 0x02, kept only in source.
 */
package com.obrerio.skbluetooth.interfaces.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ClockType {
    int CLOCK1 = 0x00;
    int CLOCK2 = 0x01;
    int CLOCK3 = 0x02;
}
