/*
 * Carries a device's MAC and device type as one request payload, both set once by the constructor.
 */
package com.fenlaria.sport.persistence.request;

public class AuthByWatchAndBindReq {
    String mac;

    String deviceType;
    public AuthByWatchAndBindReq(String mac, String deviceType) {
        this.mac = mac;
        this.deviceType = deviceType;
    }
}
