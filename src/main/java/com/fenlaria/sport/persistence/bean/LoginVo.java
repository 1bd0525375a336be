/*
 * Login response: uid, tokens with expiry, binding status, the user profile and an application id.
 * The profile field accepts an empty string as null. hasChannel turns the binding status into a
 * boolean.
 */
package com.fenlaria.sport.persistence.bean;

import android.text.TextUtils;

import com.google.gson.annotations.JsonAdapter;
import com.fenlaria.sport.persistence.adapter.EmptyStringAsNullTypeAdapter;

public class LoginVo {
    public String uid;
    public String accessToken;
    public String refreshToken;
    /**
     * A primitive long, so a missing field reads as 0.
     */
    public long tokenExpireTime;

    public String peopleBindStatus;

    /**
     * An empty "" profile becomes null instead of failing the whole parse.
     */
    @JsonAdapter(EmptyStringAsNullTypeAdapter.class)
    public UserInfo userPlateFormDetailInfo;

    public String applicationId;

    /**
     * A null status gives false.
     */
    public boolean hasChannel() {
        //"peopleBindStatus":"1"  是绑定
        return TextUtils.equals(peopleBindStatus, "1");
    }

    @Override
    public String toString() {
        // applicationId is not printed.
        return "LoginVo{" +
                "uid='" + uid + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", tokenExpireTime=" + tokenExpireTime +
                ", peopleBindStatus='" + peopleBindStatus + '\'' +
                ", userPlateFormDetailInfo=" + userPlateFormDetailInfo +
                '}';
    }
}
