/*
 * Wraps a single auth code, set once in the constructor.
 */
package com.fenlaria.sport.persistence.request;

public class BindWatchAuthV2 {
    private String authCode;
    public BindWatchAuthV2(String authCode) {
        this.authCode = authCode;
    }
}
