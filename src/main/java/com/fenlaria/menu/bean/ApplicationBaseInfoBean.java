/*
 * Holds the privacy and service protocol addresses and the app logo. It has getters only; no
 * method here sets the fields.
 */
package com.fenlaria.menu.bean;

/**
 * 应用基础信息：隐私协议、服务协议地址与应用图标
 */
public class ApplicationBaseInfoBean {

    private String privacyProtocol;
    private String serviceProtocol;
    private String appLogo;

    public String getPrivacyProtocol() {
        return privacyProtocol;
    }

    public String getServiceProtocol() {
        return serviceProtocol;
    }

    public String getAppLogo() {
        return appLogo;
    }
}
