/*
 * Carries a code together with an app id that ChannelUtil supplies each time an instance is
 * created.
 */
package com.fenlaria.sport.persistence.request;

import com.fenlaria.sport.utils.ChannelUtil;

public class BindWxLoginReq {
    private String appId = ChannelUtil.getWXAppId();

    private String code;

    public BindWxLoginReq(String code) {
        this.code = code;

    }
}
