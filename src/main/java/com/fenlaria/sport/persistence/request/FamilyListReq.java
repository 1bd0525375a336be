/*
 * Holds a followed-user id that both constructors initialise to an empty string rather than null.
 */
package com.fenlaria.sport.persistence.request;

public class FamilyListReq {
    public String followUserId;

    public FamilyListReq() {
        this.followUserId = "";
    }

    public FamilyListReq(String uid) {
        this.followUserId = "";
    }
}
