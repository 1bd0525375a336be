/*
 * Request body with one public field, phone, set by the constructor.
 */
package com.fenlaria.sport.persistence.request;

public class SendCodeReq {
    public String phone;

    public SendCodeReq(String phone) {
        this.phone = phone;
    }
}
