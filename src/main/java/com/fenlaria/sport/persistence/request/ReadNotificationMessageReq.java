/*
 * Read-receipt body for notifications that repeats ReadMessageReq's read-way and read-source
 * codes, adds a receiver id and defaults readSource to NTF. Callers pass either one record id or a
 * ready-made list of record ids.
 */
package com.fenlaria.sport.persistence.request;

import java.util.Arrays;
import java.util.List;

public class ReadNotificationMessageReq {
    public static final String READWAY_MB = "MB";

    public static final String READWAY_MBC = "MBC";

    public static final String READWAY_DLC = "DLC";

    public static final String READWAY_DLO = "DLO";

    public static final String READWAY_NTF = "NTF";

    public static final String READSOURCE_MB = "MB";

    public static final String READSOURCE_DAL = "DAL";

    public static final String READSOURCE_NTF = "NTF";

    private String receiverId; //接收者Id

    private String masterType; //消息类型

    private String readWay; //消息读取方式

    /**
     * Both constructors keep this default; only setReadSource changes it.
     */
    private String readSource = READSOURCE_NTF; //消息来源

    /**
     * Neither constructor sets it, so it stays null until setMessageIdList is called.
     */
    private List<String> messageIdList; //消息id

    private List<String> recordIdList; //记录id

    /**
     * Wraps the record id in a fixed-size one-element list and leaves masterType null.
     */
    public ReadNotificationMessageReq(String receiverId, String readWay, String recordId) {
        this.receiverId = receiverId;
        this.readWay = readWay;
        this.recordIdList = Arrays.asList(recordId);
    }

    /**
     * Stores the caller's list object itself, so later changes to that list show up in this
     * request.
     */
    public ReadNotificationMessageReq(String receiverId, String masterType, String readWay, List<String> recordIdList) {
        this.receiverId = receiverId;
        this.masterType = masterType;
        this.readWay = readWay;
        this.recordIdList = recordIdList;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getMasterType() {
        return masterType;
    }

    public void setMasterType(String masterType) {
        this.masterType = masterType;
    }

    public String getReadWay() {
        return readWay;
    }

    public void setReadWay(String readWay) {
        this.readWay = readWay;
    }

    public String getReadSource() {
        return readSource;
    }

    public void setReadSource(String readSource) {
        this.readSource = readSource;
    }

    public List<String> getMessageIdList() {
        return messageIdList;
    }

    public void setMessageIdList(List<String> messageIdList) {
        this.messageIdList = messageIdList;
    }
}
