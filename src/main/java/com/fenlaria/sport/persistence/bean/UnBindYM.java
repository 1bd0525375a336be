/*
 * Reply holding a single message text, readable only through its getter.
 */
package com.fenlaria.sport.persistence.bean;

public class UnBindYM {
    private String message;

    public String getMessage() {
        return message;
    }
}
