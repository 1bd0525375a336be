/*
 * Bundles what a connection to a multi-user scale needs: the user to measure, the users already on
 * the scale, slots to remove, mode flags, and the Wi-Fi and firmware choices. Every member is
 * exposed through a plain getter.
 */
package com.qn.device.out;

import java.util.ArrayList;
import java.util.List;

/**
 * Connection settings for a user-managing scale: the current user and how to treat them, the
 * users registered on the scale, slots to delete, Wi-Fi and firmware.
 */
public class QNUserScaleConfig {
    private QNUser curUser;
    /**
     * Starts null, unlike deleteUsers, so readers must handle a missing list.
     */
    private List<QNUser> userlist;
    /**
     * Starts as an empty list, and getDeleteUsers returns this same list, so callers can add slot
     * indexes to it directly.
     */
    private List<Integer> deleteUsers = new ArrayList<>();
    private boolean visitor;
    private boolean regist;
    private boolean change;
    private boolean closeMeasureFat;
    private boolean longTimeValid;
    private boolean delayScreenOff;
    private boolean readSN;
    /**
     * The Wi-Fi and firmware settings start null.
     */
    private QNWiFiConfig wifiConfig;
    private String otaUrl;
    private String encryption;
    /**
     * Carries the firmware image bytes and version directly, next to the otaUrl string.
     */
    private QNBleOTAConfig otaConfig;

    public QNUser getCurUser() {
        return curUser;
    }

    public List<QNUser> getUserlist() {
        return userlist;
    }

    public List<Integer> getDeleteUsers() {
        return deleteUsers;
    }

    public boolean isVisitor() {
        return visitor;
    }

    public boolean isRegist() {
        return regist;
    }

    public boolean isChange() {
        return change;
    }

    public boolean isCloseMeasureFat() {
        return closeMeasureFat;
    }

    public boolean isLongTimeValid() {
        return longTimeValid;
    }

    public boolean isDelayScreenOff() {
        return delayScreenOff;
    }

    public boolean isReadSN() {
        return readSN;
    }

    public QNWiFiConfig getWifiConfig() {
        return wifiConfig;
    }

    public String getOtaUrl() {
        return otaUrl;
    }

    public String getEncryption() {
        return encryption;
    }

    public QNBleOTAConfig getOtaConfig() {
        return otaConfig;
    }
}
