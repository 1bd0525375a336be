/*
 * Marks messages as read, stating how and where each was read through the READWAY and READSOURCE
 * constants. Both constructors take one message id and one record id and wrap each in a
 * one-element list. The shorter constructor leaves masterType null.
 */
package com.fenlaria.sport.persistence.request;

import java.util.Arrays;
import java.util.List;

public class ReadMessageReq {
    public static final String READWAY_MB = "MB";

    public static final String READWAY_MBC = "MBC";

    public static final String READWAY_DLC = "DLC";

    public static final String READWAY_DLO = "DLO";

    public static final String READWAY_NTF = "NTF";

    public static final String READSOURCE_MB = "MB";

    public static final String READSOURCE_DAL = "DAL";

    public static final String READSOURCE_NTF = "NTF";

    private String masterType; //消息类型

    private String readWay; //消息读取方式

    private String readSource; //消息来源

    private List<String> messageIdList; //消息id

    private List<String> recordIdList; //记录id

    public ReadMessageReq(String readWay, String readSource, String messageId, String recordId) {
        this.readWay = readWay;
        this.readSource = readSource;
        // Arrays.asList gives a fixed-size list, so adding ids later throws
        // UnsupportedOperationException; a null id becomes a single null element, not an empty
        // list.
        this.messageIdList = Arrays.asList(messageId);
        this.recordIdList = Arrays.asList(recordId);
    }

    public ReadMessageReq(String masterType, String readWay, String readSource, String messageId, String recordId) {
        this.masterType = masterType;
        this.readWay = readWay;
        this.readSource = readSource;
        this.messageIdList = Arrays.asList(messageId);
        this.recordIdList = Arrays.asList(recordId);
    }
}
