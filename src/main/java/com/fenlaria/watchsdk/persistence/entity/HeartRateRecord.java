/*
 * Stores a heart-rate reading with its own timestamp, a flagTime that buckets readings into
 * five-minute slots, and a type telling raw readings from grouped ones. calcTime computes the
 * bucket start used for flagTime; toString prints raw epoch values while toFormatString prints
 * them as readable dates.
 */
package com.fenlaria.watchsdk.persistence.entity;

import com.fenlaria.watch.adapter.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 心率实体类
 */
public class HeartRateRecord extends SportBase {

    /**
     * 原始心率数据，即表中每条原始数据
     */
    public static final int TYPE_RAW = 0;

    /**
     * 五分钟分组后的数据
     */
    public static final int TYPE_GROUPED = 1;

    /**
     * 心率
     */
    private int heartRate;

    /**
     * 分组用的时间戳，见 {@link #calcTime(long)}
     */
    private long flagTime;

    /**
     * 当前时间戳
     */
    private long timestamp;

    /**
     * 记录来源类型
     */
    private int type = TYPE_RAW;

    public HeartRateRecord() {
    }

    /**
     * Leaves type at TYPE_RAW, so callers building grouped records must call setType afterwards.
     */
    public HeartRateRecord(int heartRate, long flagTime, long timestamp) {
        this.heartRate = heartRate;
        this.flagTime = flagTime;
        this.timestamp = timestamp;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public long getFlagTime() {
        return flagTime;
    }

    public void setFlagTime(long flagTime) {
        this.flagTime = flagTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 将时间戳向下取整到五分钟
     */
    public static long calcTime(long timestamp) {
        // Turns the time into a yyyyMMddHHmm number and subtracts its remainder mod 5; a time of
        // 14:37 ends in 1437, 1437 % 5 is 2, so it becomes 1435, i.e. 14:35. The hour part times
        // 100 is always divisible by 5, so only the minute digits move, and seconds and
        // milliseconds are dropped.
        long timeLong = Long.parseLong(DateUtil.date2Str(new java.util.Date(timestamp), "yyyyMMddHHmm"));
        timeLong -= timeLong % 5L;
        java.util.Date date = DateUtil.str2Date(String.valueOf(timeLong), "yyyyMMddHHmm");
        // When str2Date gives null, the unrounded input timestamp is returned instead.
        return date != null ? date.getTime() : timestamp;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("HeartRateRecord{");
        sb.append("heartRate=").append(heartRate);
        sb.append(", flagTime=").append(flagTime);
        sb.append(", timestamp=").append(timestamp);
        sb.append(", type=").append(type);
        sb.append("} ").append(super.toString());
        return sb.toString();
    }

    public String toFormatString() {
        // A local formatter per call, since SimpleDateFormat instances keep internal state and
        // should not be shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final StringBuilder sb = new StringBuilder("HeartRateRecord{");
        sb.append("heartRate=").append(heartRate);
        sb.append(", flagTime=").append(sdf.format(new Date(flagTime)));
        sb.append(", timestamp=").append(sdf.format(new Date(timestamp)));
        sb.append(", type=").append(type);
        sb.append("} ").append(super.toString());
        return sb.toString();
    }
}
