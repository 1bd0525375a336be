/*
 * Mutable holder for one sport record with type, steps, distance, calories, time and device
 * address; the no-argument constructor leaves every field at its Java default.
 */
package com.fenlaria.watch.adapter.impl.sxr.bean;

public class SxrSport {
    public int type;
    public int step;
    public int dist;
    public float cal;
    public long timestamp;
    public String mac;

    public SxrSport(int type, int step, int dist, float cal, long timestamp, String mac) {
        this.type = type;
        this.step = step;
        this.dist = dist;
        this.cal = cal;
        this.timestamp = timestamp;
        this.mac = mac;
    }

    public SxrSport() {
    }
}
