/*
 * Holds the phone number that a page asks the app to call.
 */
package com.syrotro.sdk.callback.bean;

/**
 * 页面 nat_call 指令：{"mobile":"..."}
 */
public class PhoneBean {

    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
