/*
 * Push-binding payload of account and token; platform defaults to "android" and neither
 * constructor changes it.
 */
package com.fenlaria.sport.persistence.request;

public class BindPushReq {
    public String account;
    public String platform = "android";
    public String token;

    public BindPushReq() {
    }

    public BindPushReq(String account, String token) {
        this.account = account;
        this.token = token;
    }
}
