/*
 * Shares its simple name with java.lang.Error, so callers must import or qualify it.
 */
package com.pelririx.base.http.entity;

/**
 * HTTP 错误响应体：{"message":{"code":"...","info":"..."}}
 */
public class Error {

    private ResNewData.Message message;

    public ResNewData.Message getMessage() {
        return message;
    }
}
