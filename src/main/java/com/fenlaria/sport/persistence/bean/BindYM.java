/*
 * Plain data holder for a bound phone number and two identifier strings, with getters and setters
 * and no logic.
 */
package com.fenlaria.sport.persistence.bean;

public class BindYM {
    private String bindPhone;
    private String wyUid;
    private String extendId;

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public String getWyUid() {
        return wyUid;
    }

    public void setWyUid(String wyUid) {
        this.wyUid = wyUid;
    }

    public String getExtendId() {
        return extendId;
    }

    public void setExtendId(String extendId) {
        this.extendId = extendId;
    }
}
