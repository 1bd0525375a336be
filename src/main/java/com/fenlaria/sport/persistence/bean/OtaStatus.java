package com.fenlaria.sport.persistence.bean;

/**
 * Holds one status record for a device and maps the status codes "1", "2" and "3" to three checks.
 * Each check puts the literal first, so a null or unknown code makes all three false.
 */
public class OtaStatus {
    public String id;
    public String status; //升级状态 1:正常2:可升级版本3:等待升级
    public String mac;
    public String otaVersion;
    public String createTime;
    public String updateTime;

    public boolean isNormal() {
        return "1".equals(status);
    }

    public boolean isReady() {
        return "2".equals(status);
    }

    public boolean isIng() {
        return "3".equals(status);
    }
}
