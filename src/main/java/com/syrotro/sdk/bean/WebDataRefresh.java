/*
 * Carries a member id and an event name to GlobalSDKCallback.dataRefresh.
 */
package com.syrotro.sdk.bean;

public class WebDataRefresh {

    public String memberId;
    public String event;
}
