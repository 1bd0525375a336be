/*
 * Page exception subtype for an unsupported page, created with or without a reason message.
 */
package com.fenlaria.iot.sdk.exceptions;

public class PageNotSupportException extends PageException {

    public PageNotSupportException() {
    }

    public PageNotSupportException(String reason) {
        super(reason);
    }
}
