/*
 * Login body that joins a code and application id with an open id, phone and verification code;
 * all five fields are public.
 */
package com.fenlaria.sport.persistence.request;

public class WeiXinV3LoginReq {
    public String code;
    public String applicationId;
    public String openId;
    public String phone;
    public String vcode;

    public WeiXinV3LoginReq(String code, String applicationId, String openId, String phone, String vcode) {
        this.code = code;
        this.applicationId = applicationId;
        this.openId = openId;
        this.phone = phone;
        this.vcode = vcode;
    }

    /**
     * Lists all five fields in declaration order, each in single quotes, so a null field prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "WeiXinV3LoginReq{" +
                "code='" + code + '\'' +
                ", applicationId='" + applicationId + '\'' +
                ", openId='" + openId + '\'' +
                ", phone='" + phone + '\'' +
                ", vcode='" + vcode + '\'' +
                '}';
    }
}
