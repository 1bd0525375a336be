/*
 * Stand-in for the one-click phone-number sign-in SDK (com.mobile.auth.gatewayauth), which no
 * registry serves. One answer of the helper: a result
 * code, its message and, on a successful sign-in, the token the app's backend exchanges.
 */
package com.mobile.auth.gatewayauth.model;

public class TokenRet {

    private String code;
    private String msg;
    private String token;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
