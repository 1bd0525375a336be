/*
 * An unchecked exception for SDK errors that carries only a message.
 */
package com.syrotro.sdk.exception;

public class WoYunSDKException extends RuntimeException {

    public WoYunSDKException(String message) {
        super(message);
    }
}
