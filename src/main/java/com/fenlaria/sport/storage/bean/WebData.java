/*
 * Holds a two-level token record: an outer object with a nested Data payload and a limit
 * timestamp, and inside it access and refresh tokens with their expiry values. Fields are stored
 * and returned exactly as set, with no checks or conversion.
 */
package com.fenlaria.sport.storage.bean;

public class WebData {

    private Data data;
    /**
     * Stays 0 until setLimitTimestamp is called, because a long field cannot be null.
     */
    private long limitTimestamp;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setLimitTimestamp(long limitTimestamp) {
        this.limitTimestamp = limitTimestamp;
    }

    public long getLimitTimestamp() {
        return limitTimestamp;
    }

    /**
     * Static nested, so a Data instance can be created and filled without an outer WebData.
     */
    public static class Data {

        private String accessToken;
        private long tokenExpireTime;
        private String refreshToken;
        /**
         * Held as a String, unlike tokenExpireTime, which is a long, so the two expiry values
         * cannot be compared directly.
         */
        private String refreshTokenExpireTime;

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setTokenExpireTime(long tokenExpireTime) {
            this.tokenExpireTime = tokenExpireTime;
        }

        public long getTokenExpireTime() {
            return tokenExpireTime;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public void setRefreshTokenExpireTime(String refreshTokenExpireTime) {
            this.refreshTokenExpireTime = refreshTokenExpireTime;
        }

        public String getRefreshTokenExpireTime() {
            return refreshTokenExpireTime;
        }
    }
}
