/*
 * TokenBean subtype built from any TokenBean. wrap copies four fields and returns null for null
 * input.
 */
package com.fenlaria.sport.persistence.bean;

public class IOTToken extends TokenBean {

    public static IOTToken wrap(TokenBean tokenBean) {
        if (null == tokenBean) {
            return null;
        }
        // A new object, so later changes to the source TokenBean don't reach it.
        IOTToken data = new IOTToken();
        data.setTokenExpireTime(tokenBean.getTokenExpireTime());
        data.setAccessToken(tokenBean.getAccessToken());
        data.setRefreshToken(tokenBean.getRefreshToken());
        data.setUid(tokenBean.getUid());
        return data;
    }

}
