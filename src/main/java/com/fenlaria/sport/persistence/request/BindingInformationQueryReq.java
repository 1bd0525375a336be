/*
 * Query payload holding only a device MAC, set by the constructor.
 */
package com.fenlaria.sport.persistence.request;

public class BindingInformationQueryReq {
    private String mac;

    public BindingInformationQueryReq(String mac) {
        this.mac = mac;
    }
}
