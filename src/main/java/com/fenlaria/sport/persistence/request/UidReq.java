/*
 * Holds one public uid, which stays null when the empty constructor is used.
 */
package com.fenlaria.sport.persistence.request;

public class UidReq {
    public String uid;

    public UidReq() {
    }

    public UidReq(String uid) {
        this.uid = uid;
    }
}
