/*
 * Envelope of a server response, filled from JSON by reflection since it has no setters. A null or
 * unexpected status makes success() false; data may be null even on success.
 */
package com.pelririx.base.http.entity;

import com.pelririx.base.http.ApiStatus;

/**
 * 服务器返回的统一包装：
 * {"status":"success","message":{"code":"...","info":"..."},"data":...}
 * status 为 "success" 时成功；失败时 message 带错误码与说明。
 */
public class ResNewData<T> {

    private String status;
    private Message message;
    private T data;

    public boolean success() {
        return ApiStatus.SUCCESS.equals(status);
    }

    public Message getMessage() {
        return message;
    }

    /**
     * message 的说明文字，没有 message 时为 null
     */
    public String getMessageInfo() {
        // This is the text that goes into ServerException as its message.
        return message == null ? null : message.getInfo();
    }

    public T getData() {
        return data;
    }

    public static class Message {
        private String code;
        private String info;

        public String getCode() {
            return code;
        }

        public String getInfo() {
            return info;
        }
    }
}
