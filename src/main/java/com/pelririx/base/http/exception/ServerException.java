/*
 * Carries the server's error code next to its info, which becomes getMessage().
 */
package com.pelririx.base.http.exception;

/**
 * 服务器返回非成功时抛出，code 为服务器错误码，message 为服务器说明
 */
public class ServerException extends RuntimeException {

    private final String code;

    public ServerException(String code, String info) {
        super(info);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
