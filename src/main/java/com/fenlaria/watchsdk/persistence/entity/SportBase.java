/*
 * Holds the columns shared by the sport records: id, device mac, upload status, upload time and
 * two timestamps. Subclasses or callers set values through the plain accessors. A new instance
 * starts at status "0" with createTime and updateTime equal to the current millisecond. toString
 * prints every field for logging.
 */
package com.fenlaria.watchsdk.persistence.entity;

/**
 * Columns shared by every record table of the sports database.
 * uploadStatus: "0" new, "1" uploading, "2" uploaded, "99" failed.
 */
public class SportBase {

    private long id;

    /**
     * column mac
     */
    private String deviceMac;

    /**
     * Starts at "0", so a record built without a status counts as new.
     */
    private String uploadStatus = "0";

    /**
     * Stays 0 until a setter stores an upload time.
     */
    private long uploadTime;

    private long createTime;

    private long updateTime;

    /**
     * Both timestamps start at the same millisecond, from System.currentTimeMillis.
     */
    public SportBase() {
        this.createTime = System.currentTimeMillis();
        this.updateTime = createTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Shows only these base fields. Quotes around the strings tell a null value (printed as null
     * in quotes) from a missing one.
     */
    @Override
    public String toString() {
        return "SportBase{" +
                "id=" + id +
                ", deviceMac='" + deviceMac + '\'' +
                ", uploadStatus='" + uploadStatus + '\'' +
                ", uploadTime=" + uploadTime +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }
}
