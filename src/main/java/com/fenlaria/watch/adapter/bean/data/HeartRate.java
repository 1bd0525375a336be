/*
 * A mutable bean with a no-arg constructor and setters, so it can be filled field by field.
 * Ordering uses only timestamp.
 */
package com.fenlaria.watch.adapter.bean.data;

/**
 * One heart-rate reading. Readings sort by timestamp; flagTime is the 5-minute slot it falls in.
 */
public class HeartRate implements Comparable<HeartRate> {

    private int heartRate;
    /**
     * Stored as given; this class does not compute the slot from timestamp, so callers must fill
     * it.
     */
    private long flagTime;
    private long timestamp;
    /**
     * 0: a raw reading, as the watch measured it.
     */
    private int type;
    private String mac;

    public HeartRate() {
    }

    /**
     * mac and type keep their defaults here, null and 0.
     */
    public HeartRate(int heartRate, long flagTime, long timestamp) {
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

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public int compareTo(HeartRate o) {
        // Long.compare avoids the overflow that subtracting two long times could cause. Two
        // readings with equal timestamps compare as 0 whatever their rates, so a TreeSet keeps
        // only one of them.
        return Long.compare(this.timestamp, o.timestamp);
    }
}
