/*
 * Holds a refreshed access token string, which is fixed at construction.
 */
package com.pelririx.base.http.entity;

/**
 * 刷新得到的访问令牌
 */
public class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
