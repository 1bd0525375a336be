/*
 * Request body of three public text fields, imei, model and time, all set by the constructor.
 */
package com.fenlaria.sport.persistence.request;

public class SecretReq {
    public String imei;
    public String model;
    public String time;

    public SecretReq(String imei, String model, String time) {
        this.imei = imei;
        this.model = model;
        this.time = time;
    }
}
