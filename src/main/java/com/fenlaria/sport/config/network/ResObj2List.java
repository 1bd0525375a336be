package com.fenlaria.sport.config.network;

/**
 * Envelope whose data is read as is, without the success check of ResNewData.
 */
public class ResObj2List<T> {
    private T data;

    public T getData() {
        return data;
    }
}
