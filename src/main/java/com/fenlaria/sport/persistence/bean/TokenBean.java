/*
 * Mutable holder for what a login returns: the access token, refresh token, user id and expiry
 * time. Each of the four fields has a plain getter and setter.
 */
package com.fenlaria.sport.persistence.bean;

/**
 * Login token. tokenExpireTime is an epoch time in milliseconds (TokenCache.shouldRefresh compares
 * it with System.currentTimeMillis).
 */
public class TokenBean {
    private String accessToken;
    private String refreshToken;
    private String uid;
    /**
     * The default is 0, an instant long past, until a value is set.
     */
    private long tokenExpireTime;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getTokenExpireTime() {
        return tokenExpireTime;
    }

    public void setTokenExpireTime(long tokenExpireTime) {
        this.tokenExpireTime = tokenExpireTime;
    }
}
