/*
 * Checked exception that wraps a cause with a string error code and copies the cause's message
 * into a public field for display.
 */
package com.pelririx.base.http.exception;

public class ApiException extends Exception {

    public String errorCode;
    public String message;

    public ApiException(Throwable throwable, String code) {
        super(throwable);
        this.errorCode = code;
        // The message is captured once from the wrapped throwable, and a null throwable fails
        // here.
        this.message = throwable.getMessage();
    }

    @Override
    public String toString() {
        return "ApiException{" +
                "errorCode='" + errorCode + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
