/*
 * Pairs a code with an application id, both public and mutable.
 */
package com.fenlaria.sport.persistence.request;

public class WeiXinV3GerInfoReq {
    public WeiXinV3GerInfoReq(String code, String applicationId) {
        this.code = code;
        this.applicationId = applicationId;
    }

    public String code;
    public String applicationId;
}
