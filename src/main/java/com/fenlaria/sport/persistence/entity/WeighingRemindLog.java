/*
 * A weighing-reminder log row, built from the reminder JSON and a description and stamped with the
 * current time. Apart from the constructor it has only getters and setters.
 */
package com.fenlaria.sport.persistence.entity;

import java.util.Date;

/**
 * 称重提醒日志, a row of table weighingRemindLog: content says what happened, ext1 holds the
 * reminder's JSON (may be empty).
 */
public class WeighingRemindLog {

    /**
     * Stays 0 until setId is called.
     */
    private long id;

    private String date;

    private String content;

    private String ext1;

    /**
     * ext2 and ext3 are not set by the constructor and stay null unless their setters are called.
     */
    private String ext2;

    private String ext3;

    public WeighingRemindLog(String json, String description) {
        // The time is taken when the object is built, not when the row is written, and uses
        // LogRecord's yyyy-MM-dd HH:mm:ss format.
        this.date = LogRecord.formatDate(new Date());
        this.content = description;
        this.ext1 = json;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public String getExt3() {
        return ext3;
    }

    public void setExt3(String ext3) {
        this.ext3 = ext3;
    }
}
