/*
 * OTA query made of MAC, style id and version; the empty constructor leaves all three null for
 * later assignment.
 */
package com.fenlaria.sport.persistence.request;

public class GetOtaReq {
    public String mac;

    public String styleId;

    public String version;

    public GetOtaReq() {
    }

    public GetOtaReq(String mac, String styleId, String version) {
        this.mac = mac;
        this.styleId = styleId;
        this.version = version;
    }
}
