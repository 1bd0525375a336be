/*
 * Request carrying a user id and a followed-user id, both public and left null by the empty
 * constructor.
 */
package com.fenlaria.sport.persistence.request;

public class BaseInfoReq {
    public String userId;
    public String followUserId;

    public BaseInfoReq() {
    }

    public BaseInfoReq(String uid) {
        this.userId = uid;
        this.followUserId = followUserId;
    }
}
