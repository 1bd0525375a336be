/*
 * Response that has only data, with no status or message.
 */
package com.pelririx.base.http.entity;

/**
 * 只带 data 的返回：{"data":...}
 */
public class ResObjData<T> {

    private T data;

    public T getData() {
        return data;
    }
}
