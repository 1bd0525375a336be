/*
 * Holds a user id and a device MAC; both fields are public and can be changed after construction.
 */
package com.fenlaria.sport.persistence.request;

public class BannerReq {
    public String userId;

    public String mac;

    public BannerReq(String userId, String mac) {
        this.userId = userId;
        this.mac = mac;
    }
}
