/*
 * Holds one user id, set only through the constructor.
 */
package com.fenlaria.sport.persistence.request;

public class UserReq {
    private String userId;

    public UserReq(String userId) {
        this.userId = userId;
    }
}
