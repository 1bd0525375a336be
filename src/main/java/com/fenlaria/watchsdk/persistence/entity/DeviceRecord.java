/*
 * Holds one device row: its identity, naming and style fields, and two millisecond timestamps,
 * with a plain getter and setter for each. The only logic is the constructor, which stamps both
 * times at creation. The setters store values without checks, and null is kept as given.
 */
package com.fenlaria.watchsdk.persistence.entity;

/**
 * A row of the device table.
 */
public class DeviceRecord {

    /**
     * An int, unlike the long id used by SportBase.
     */
    private int id;

    private String mac;

    private String name;

    private String adapter;

    private String prefix;

    private String styleName;

    private String styleThumb;

    private String channelId;

    private String styleId;

    private String version;

    private long createTime;

    private long updateTime;

    /**
     * Both timestamps start at the same wall-clock millisecond, so a new record has createTime
     * equal to updateTime until a setter changes either one.
     */
    public DeviceRecord() {
        this.createTime = System.currentTimeMillis();
        this.updateTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdapter() {
        return adapter;
    }

    public void setAdapter(String adapter) {
        this.adapter = adapter;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getStyleThumb() {
        return styleThumb;
    }

    public void setStyleThumb(String styleThumb) {
        this.styleThumb = styleThumb;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        // Overwrites the constructor's stamp; updateTime is not changed with it.
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
