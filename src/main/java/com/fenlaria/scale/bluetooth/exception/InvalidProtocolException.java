/*
 * Checked exception for data that does not follow the protocol, carrying a message.
 */
package com.fenlaria.scale.bluetooth.exception;

/**
 * 数据不符合协议
 */
public class InvalidProtocolException extends Exception {

    public InvalidProtocolException(String message) {
        super(message);
    }
}
