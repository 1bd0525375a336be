/*
 * Holds a login result made of an open ID, a login state and two tokens as public Strings;
 * toString prints all four in quotes, with 'null' for any unset field.
 */
package com.fenlaria.sport.persistence.bean.weixinv3;

public class InfoVo {

    public String openId;
    public String loginState;
    public String accessToken;
    public String refreshToken;

    @Override
    public String toString() {
        return "InfoVo{" +
                "openId='" + openId + '\'' +
                ", loginState='" + loginState + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                '}';
    }
}
