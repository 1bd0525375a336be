/*
 * Carries a single style id, assigned once in the constructor.
 */
package com.fenlaria.sport.persistence.request;

public class DialsReq {
    private String styleId;

    public DialsReq(String styleId) {
        this.styleId = styleId;

    }
}
