/*
 * Request body for the newer menu query, carrying the application codes sent to the server; every
 * field has a default and a setter.
 */
package com.fenlaria.menu.bean;

import com.fenlaria.iot.sdk.impl.IOTContext;

public class MenuQueryNewVo {

    private String appCode = "APP_USER_ANDROID";

    /**
     * applicationId and id both take IOTContext.getAppId() when the object is constructed, so
     * later changes there do not reach an existing instance.
     */
    private String applicationId = IOTContext.getAppId();

    private String id = IOTContext.getAppId();

    private String appidCode = "YOUR_WECHAT_APP_ID";

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getAppidCode() {
        return appidCode;
    }

    public void setAppidCode(String appidCode) {
        this.appidCode = appidCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
