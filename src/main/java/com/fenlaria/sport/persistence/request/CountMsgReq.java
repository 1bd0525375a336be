/*
 * Holds only a receiver id, set once by the constructor.
 */
package com.fenlaria.sport.persistence.request;

public class CountMsgReq {
    private String receiverId;

    public CountMsgReq(String receiverId) {
        this.receiverId = receiverId;
    }
}
