/*
 * Carries one result string, readable only through getResult.
 */
package com.fenlaria.sport.persistence.bean;

public class CommonVO {
    private String result;

    public String getResult() {
        return result;
    }
}
