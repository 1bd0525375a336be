/*
 * Carries only a third-party id, set once by the constructor.
 */
package com.fenlaria.sport.persistence.request;

public class UnbindWxLoginReq {


    private String thirdId;

    public UnbindWxLoginReq(String thirdId) {
        this.thirdId = thirdId;
    }
}
