/*
 * Carries the mini-program user name, page path and type as public fields.
 */
package com.syrotro.sdk.bean;

/**
 * 打开微信小程序：{"userName":"gh_xxx","path":"pages/...","miniprogramType":1}
 */
public class WoYunMiniApp {

    public String userName;
    public String path;
    public int miniprogramType;
}
