/*
 * Holder for one step record: time, step count, calories, distance and device address, all public
 * and mutable.
 */
package com.fenlaria.watch.adapter.impl.sxr.bean;

public class SxrStep {
    public long timestamp;
    public int step;
    public float cal;
    public int dist;
    public String mac;

    public SxrStep(long timestamp, int step, float cal, int dist, String mac) {
        this.timestamp = timestamp;
        this.step = step;
        this.cal = cal;
        this.dist = dist;
        this.mac = mac;
    }
}
