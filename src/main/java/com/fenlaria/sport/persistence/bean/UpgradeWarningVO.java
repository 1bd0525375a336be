/*
 * Read-only reply with a normal flag and a message text; it has no setters.
 */
package com.fenlaria.sport.persistence.bean;

public class UpgradeWarningVO {
    private boolean normal;
    private String message;

    public boolean isNormal() {
        return normal;
    }

    public String getMessage() {
        return message;
    }
}
