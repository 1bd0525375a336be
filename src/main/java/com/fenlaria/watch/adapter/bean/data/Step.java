/*
 * Holds one step-count record: time, steps, distance, calories, a flag time and the device mac.
 * compareTo orders records by time, so a sorted list runs from earliest to latest.
 */
package com.fenlaria.watch.adapter.bean.data;

public class Step implements Comparable<Step> {
    private long timestamp;

    private int step = 0;
    private int dist = 0;
    /**
     * Calories are a float, while the four-argument constructor takes an int and widens it.
     */
    private float cal = 0f;

    private long flagTime;

    /**
     * 设备标识
     */
    private String mac;

    public Step() {
    }

    /**
     * This constructor leaves timestamp at 0, so the record sorts before any record that has a
     * real time.
     */
    public Step(String deviceMac, int step, int dist, int cal) {
        this.step = step;
        this.dist = dist;
        this.cal = cal;
        this.mac = deviceMac;
    }

    /**
     * This constructor sets only time, steps and mac; distance and calories stay 0.
     */
    public Step(String deviceMac, long timestamp, int steps) {
        this.timestamp = timestamp;
        this.step = steps;
        this.mac = deviceMac;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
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

    public long getFlagTime() {
        return flagTime;
    }

    public void setFlagTime(long flagTime) {
        this.flagTime = flagTime;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Compares only timestamp, so two records with the same time compare as 0 even if their counts
     * differ.
     */
    @Override
    public int compareTo(Step o) {
        return Long.compare(this.timestamp, o.timestamp);
    }
}
