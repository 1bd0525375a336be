/*
 * Builds login request bodies for the supported sign-in paths. Each Builder factory starts from a
 * fresh LoginReq that keeps the applyCode and deviceType defaults, then fills only the fields its
 * path needs and leaves the rest null. The two constants are return codes that callers compare
 * against; they are not request fields.
 */
package com.fenlaria.sport.persistence.request;

import com.fenlaria.sport.utils.ChannelUtil;

public class LoginReq {
    //新用户第一次微信授权登录返回码
    public static final String FIRST_WECHAT_LOGIN = "U-00001";

    //该手机号码七天内不可重复注册
    public static final String CANNOT_REGISTER_FOR_SEVEN_DAYS = "U-E000011";

    /**
     * Filled from ChannelUtil only by wechatLogin and smsWechatBind; every other factory leaves it
     * null.
     */
    private String appId;

    //应用标识
    private String applyCode = "woxiangjiankang";

    //登录方式  1：短信验证码登录 2：微信登录或绑定登录 4：一键登录
    private String loginType;

    //手机号
    private String phone;

    //短信验证码或一键登录token
    private String vcode;

    //deviceType 1 : Android
    private String deviceType = "1";

    //thirdCode 此处字段传递第三方授权token
    private String thirdCode;

    private String oauthWay;//1：短信验证码登录 2：一键登录

    /**
     * Holds only static factories with no builder state, so each call returns an independent
     * instance. LoginReq keeps its implicit public constructor, so an instance built without these
     * factories carries only the defaults.
     */
    public static class Builder {
        //短信验证码登录
        public static LoginReq smsLogin(String phoneNum, String msgCode) {
            LoginReq registration = new LoginReq();
            registration.loginType = "1";
            registration.phone = phoneNum;
            registration.vcode = msgCode;
            return registration;
        }

        //微信登录
        public static LoginReq wechatLogin(String thirdCode) {
            LoginReq registration = new LoginReq();
            registration.appId = ChannelUtil.getWXAppId();
            registration.loginType = "2";
            registration.thirdCode = thirdCode;
            return registration;
        }

        //一键登录，vcode 传一键登录的token
        public static LoginReq oneClickLogin(String token) {
            LoginReq registration = new LoginReq();
            registration.loginType = "4";
            registration.vcode = token;
            return registration;
        }

        //短信验证码绑定微信登录
        public static LoginReq smsWechatBind(String phone, String msgCode, String thirdCode) {
            LoginReq registration = new LoginReq();
            registration.appId = ChannelUtil.getWXAppId();
            registration.oauthWay = "1";
            registration.loginType = "2";
            registration.phone = phone;
            registration.vcode = msgCode;
            registration.thirdCode = thirdCode;
            return registration;
        }

        //一键登录绑定微信登录，vcode 传一键登录的token
        public static LoginReq oneClickLoginWechatBind(String token, String thirdCode) {
            LoginReq registration = new LoginReq();
            registration.oauthWay = "2";
            registration.loginType = "2";
            registration.vcode = token;
            registration.thirdCode = thirdCode;
            return registration;
        }

    }

}
