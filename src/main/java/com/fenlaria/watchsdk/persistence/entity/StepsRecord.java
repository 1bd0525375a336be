/*
 * Holds a daily step total for one device and source: a timestamp, its yyyy-MM-dd date string,
 * steps, distance, calories and whether it came from the watch or the phone. from builds one out
 * of a StepsDetailRecord, deriving the date from the sample's timestamp. Equality uses date, step,
 * src and device MAC, so timestamp, distance and calories are ignored.
 */
package com.fenlaria.watchsdk.persistence.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class StepsRecord extends SportBase {

    /**
     * 数据来源：手表端
     */
    public static final int DATA_SRC_WATCH = 0;

    /**
     * 数据来源：手机端
     */
    public static final int DATA_SRC_PHONE = 1;

    /**
     * Formats in the default time zone, so the date string for a timestamp near midnight depends
     * on the zone the device uses.
     */
    private static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * 手机时的时间
     */
    private long timestamp;

    /**
     * format: yyyy-MM-dd
     */
    private String date;

    private int step = 0;

    private int dist = 0;

    private float cal = 0f;

    /**
     * 数据来源 {@link Src}
     * 默认为手表
     */
    @Src
    @SerializedName(value = "type", alternate = "src")
    private int src = DATA_SRC_WATCH;

    public StepsRecord() {
    }

    /**
     * cal widens from int; timestamp stays zero and date stays null until set.
     */
    public StepsRecord(String deviceMac, int step, int dist, int cal) {
        this.step = step;
        this.dist = dist;
        this.cal = cal;
        setDeviceMac(deviceMac);
    }

    public StepsRecord(String deviceMac, long timestamp, int step) {
        this.timestamp = timestamp;
        this.step = step;
        setDeviceMac(deviceMac);
    }

    /**
     * Copies step, cal, dist and device MAC; the date comes from setTimestampAndDate, so it
     * follows the detail record's timestamp, and src keeps its watch default.
     */
    public static StepsRecord from(StepsDetailRecord record) {
        StepsRecord result = new StepsRecord();
        result.setStep(record.getStep());
        result.setCal(record.getCal());
        result.setDist(record.getDist());
        result.setTimestampAndDate(record.getTimestamp());
        result.setDeviceMac(record.getDeviceMac());
        return result;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTimestampAndDate(long timestamp) {
        setTimestamp(timestamp);
        // Formats this.timestamp only after setting it, so date and timestamp agree.
        setDate(SDF.format(new Date(this.timestamp)));
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getDist() {
        return dist;
    }

    public void setDist(int dist) {
        this.dist = dist;
    }

    public float getCal() {
        return cal;
    }

    public void setCal(float cal) {
        this.cal = cal;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rather than getClass lets a subclass instance equal a StepsRecord;
        // TextUtils.equals treats two null MACs as equal.
        if (!(o instanceof StepsRecord)) return false;
        StepsRecord stepsRecord = (StepsRecord) o;
        return step == stepsRecord.step &&
                src == stepsRecord.src &&
                TextUtils.equals(getDeviceMac(), stepsRecord.getDeviceMac()) &&
                Objects.equals(date, stepsRecord.date);
    }

    @Override
    public int hashCode() {
        return Objects.hash(date, step, src, getDeviceMac());
    }

    public static String getDate(Date date, String format) {
        // Builds a fresh formatter with the given pattern and Locale.CHINA on each call, apart
        // from the shared SDF.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(date);
    }

    public String getDate(String format) {
        // Formats the raw timestamp, not the stored date string, so the two differ if setDate was
        // called with another value.
        return getDate(new Date(getTimestamp()), format);
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Src {
    }
}
