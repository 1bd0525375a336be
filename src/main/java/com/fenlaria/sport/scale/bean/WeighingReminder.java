/*
 * Holds one weighing reminder as Gson reads it from JSON, with time, cycle, content and on/off
 * state kept as strings. Two reminders count as the same when they share an id, in sets and lists
 * alike. The receiver parses this JSON from an intent extra and reads the id, content and
 * default-content flag.
 */
package com.fenlaria.sport.scale.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * 称重提醒对象
 */
public class WeighingReminder {

    /**
     * Switch and cycle values are matched as text. isOpen treats any value other than "1", null
     * included, as off.
     */
    public static final String SWITCH_ON = "1";
    public static final String SWITCH_OFF = "0";

    public static final String CYCLE_EVERY_DAY = "1";
    public static final String CYCLE_WEEKLY = "2";
    public static final String CYCLE_PER_MONTH = "3";

    /**
     * Marker stored as content when no custom text was given; WeighingReceiver replaces it with a
     * built-in message before notifying.
     */
    public static final String DEF_CONTENT = "DEF_CONTENT";

    private int id;
    private String time;
    private String cycle;
    private String content;
    /**
     * The JSON key is "switch", which is a Java keyword, so the field has another name and this
     * annotation maps it.
     */
    @SerializedName("switch")
    private String switchX;

    public WeighingReminder(int id, String time, String cycle, String content, String switchX) {
        this.id = id;
        this.time = time;
        this.cycle = cycle;
        this.content = content;
        this.switchX = switchX;
    }


    /**
     * 这个构造方法用于新增的空闹钟
     *
     * @param id
     * @param time      时间
     * @param switchX   开关
     */
    public WeighingReminder(int id, String time, String switchX) {
        // A new reminder defaults to a daily cycle and the marker content.
        this.id = id;
        this.time = time;
        this.cycle = CYCLE_EVERY_DAY;
        this.content = DEF_CONTENT;
        this.switchX = switchX;
    }

    /**
     * 这个构造方法用于服务闹钟
     * @param id    服务器专用闹钟为123321
     */
    public WeighingReminder(int id) {
        // Only the id is set; time, cycle, content and switch stay null, so both isOpen and
        // isDefRemindContent return false.
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSwitchX() {
        return switchX;
    }

    public void setSwitchX(String switchX) {
        this.switchX = switchX;
    }

    public boolean isOpen() {
        return TextUtils.equals(SWITCH_ON, this.switchX);
    }

    public boolean isDefRemindContent() {
        return TextUtils.equals(DEF_CONTENT, content);
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode use only the id, so reminders that differ in time or content but
        // share an id are equal; change both together to keep hash collections consistent.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WeighingReminder that = (WeighingReminder) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
