/*
 * Carries one message string, readable only through getMessage.
 */
package com.fenlaria.sport.persistence.bean;

public class BindWxLogin {
    private String message;

    public String getMessage() {
        return message;
    }
}
