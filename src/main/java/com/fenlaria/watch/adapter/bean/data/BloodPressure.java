/*
 * Immutable: all four values are set once in the constructor and only read afterwards.
 */
package com.fenlaria.watch.adapter.bean.data;

/**
 * One blood-pressure reading in mmHg: high (systolic) first, then low (diastolic).
 */
public class BloodPressure {
    private final long timestamp;
    private final int high;
    private final int low;
    /**
     * Stored exactly as given; nothing here checks its format.
     */
    private final String mac;

    public BloodPressure(long timestamp, int high, int low, String mac) {
        this.timestamp = timestamp;
        this.high = high;
        this.low = low;
        this.mac = mac;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getHigh() {
        return high;
    }

    public int getLow() {
        return low;
    }

    public String getMac() {
        return mac;
    }
}
