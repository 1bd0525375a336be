/*
 * Reports a device's OTA version together with one of three status codes. The static factories
 * normal, ready and ing each build a request with the matching constant. The getters and setters
 * allow any field to be changed afterwards.
 */
package com.fenlaria.sport.persistence.request;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OtaStatusReq {
    public static final String STATUS_NORMAL = "1";
    public static final String STATUS_READY = "2";
    public static final String STATUS_ING = "3";

    public String mac;//	string	#手机绑定的手环或者手表的mac地址

    public String otaVersion;//string	#手环或手表的ota升级版本号

    public String status;//	string	#ota升级状态(1:正常,2:准备,3:升级中)

    public OtaStatusReq(String mac, String otaVersion, String status) {
        this.mac = mac;
        this.otaVersion = otaVersion;
        this.status = status;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getOtaVersion() {
        return otaVersion;
    }

    public void setOtaVersion(String otaVersion) {
        this.otaVersion = otaVersion;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Example: normal(mac, v) yields status "1", ready yields "2" and ing yields "3"; callers get
     * the right code without spelling the strings.
     */
    public static OtaStatusReq normal(String mac, String otaVersion) {
        return new OtaStatusReq(mac, otaVersion, STATUS_NORMAL);
    }

    public static OtaStatusReq ready(String mac, String otaVersion) {
        return new OtaStatusReq(mac, otaVersion, STATUS_READY);
    }

    public static OtaStatusReq ing(String mac, String otaVersion) {
        return new OtaStatusReq(mac, otaVersion, STATUS_ING);
    }

    /**
     * Source-retention marker with no members; it is discarded at compile time and not applied to
     * any field in this class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }
}
