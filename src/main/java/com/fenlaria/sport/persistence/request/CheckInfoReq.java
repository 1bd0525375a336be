/*
 * Wraps a single public user id.
 */
package com.fenlaria.sport.persistence.request;

public class CheckInfoReq {
    public String userId;

    public CheckInfoReq(String userId) {
        this.userId = userId;
    }
}
