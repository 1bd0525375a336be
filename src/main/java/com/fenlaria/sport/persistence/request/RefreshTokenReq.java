/*
 * Pairs the current access token with the refresh token; both are set once and have no accessors.
 */
package com.fenlaria.sport.persistence.request;

public class RefreshTokenReq {
    private String accessToken;

    private String refreshToken;

    public RefreshTokenReq(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }


}
