/*
 * Logout body whose vcode holds the access token given to the constructor, alongside the fixed
 * applyCode.
 */
package com.fenlaria.sport.persistence.request;

public class LogoutReq {
    private String applyCode = "woxiangjiankang";
    private String vcode;

    public LogoutReq() {
    }

    public LogoutReq(String accessToken) {
        this.vcode = accessToken;

    }
}
