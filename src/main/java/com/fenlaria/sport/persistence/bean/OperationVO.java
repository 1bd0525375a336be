package com.fenlaria.sport.persistence.bean;

/**
 * Result of a bind, unbind or auth call. result is text: callers compare it with "0".
 */
public class OperationVO {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
