package com.syrotro.sdk.bean;

/**
 * Filled by Gson from the sendWXSubscribeMsg JSON in SimpleWebInterceptor.
 */
public class WoYunDisposableMsg {


    /**
     * templateID : TEMPLATE_ID
     * scene : 1
     * reserved : test1
     */

    private String templateID;
    private int scene;
    private String reserved;
}
