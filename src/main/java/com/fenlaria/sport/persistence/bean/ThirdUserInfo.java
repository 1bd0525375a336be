/*
 * Holds an account profile as strings. isEmpty counts the record as absent when openid is null or
 * "", and ignores every other field.
 */
package com.fenlaria.sport.persistence.bean;

import android.text.TextUtils;

public class ThirdUserInfo {
    public String openid;
    public String nickname;
    public String sex;
    public String headimgurl;
    public String country;
    public String province;
    public String city;
    public String unionid;


    public boolean isEmpty() {
        return TextUtils.isEmpty(openid);
    }
}
