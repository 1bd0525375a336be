/*
 * Holds the message text that a page asks the app to send by SMS.
 */
package com.syrotro.sdk.callback.bean;

/**
 * 页面 sms 指令：{"content":"..."}
 */
public class SmsBean {

    private String content;

    public String getContent() {
        return content;
    }
}
