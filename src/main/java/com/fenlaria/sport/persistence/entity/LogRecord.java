/*
 * One log row with id, date, tag, type and content. The class also holds the date format used for
 * that row: formatDate produces the text stored in date.
 */
package com.fenlaria.sport.persistence.entity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志记录, a row of table log.
 */
public class LogRecord {

    /**
     * Stays 0 until assigned; LogDao_Impl sends 0 as NULL, so the database picks the id.
     */
    private long id;

    private String date;

    private String tag;

    private String type;

    private String content;

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String formatDate(Date date) {
        // A new SimpleDateFormat is built on each call because the class is not thread-safe.
        // Locale.CHINA fixes the digits, and the device's default time zone decides the clock time
        // written.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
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

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
