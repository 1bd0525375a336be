package com.fenlaria.sport.persistence.entity;

/**
 * Answer of isBindChannel; result is the state kept by UserCache.setBindChannel.
 */
public class BindChannel {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
