/*
 * Unchecked exception for failures when parsing Bluetooth data; the constructors without a message
 * supply a fixed default one.
 */
package com.obrerio.skbluetooth.execptions;

/**
 * 蓝牙数据解析异常
 */
public class ParseException extends RuntimeException {
    public ParseException() {
        super("蓝牙数据解析异常，请检查协议");
    }

    public ParseException(String message) {
        super(message);
    }

    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public ParseException(Throwable cause) {
        super("蓝牙数据解析异常，请检查协议", cause);
    }
}
