/*
 * Wraps one code string; toString prints it quoted inside the class name.
 */
package com.fenlaria.sport.persistence.request;

public class PhoneInfoReq {
    public String code;

    public PhoneInfoReq(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "PhoneInfoReq{" +
                "code='" + code + '\'' +
                '}';
    }
}
