/*
 * Unchecked exception for page errors, with or without a reason message.
 */
package com.fenlaria.iot.sdk.exceptions;

/**
 * 页面异常
 */
public class PageException extends RuntimeException {

    public PageException() {
    }

    public PageException(String reason) {
        super(reason);
    }
}
