/*
 * Bind request combining an auth code with the device's MAC, watch name, device type and style id.
 */
package com.fenlaria.sport.persistence.request;

public class BindWatchReqV2 {
    private String authCode;
    private String mac;
    private String watchName;
    private String deviceType;
    private String styleId;
    /**
     * Argument order is authCode, mac, watchName, deviceType, styleId; all are Strings, so swapped
     * arguments still compile.
     */
    public BindWatchReqV2(String authCode, String mac, String watchName, String deviceType, String styleId) {
        this.authCode = authCode;
        this.mac = mac;
        this.watchName = watchName;
        this.deviceType = deviceType;
        this.styleId = styleId;
    }
}
