/*
 * Holder for one sleep record: its time, type code and device address.
 */
package com.fenlaria.watch.adapter.impl.sxr.bean;

public class SxrSleep {
    public long timestamp;
    public int type;
    public String mac;

    public SxrSleep(long timestamp, int type, String mac) {
        this.timestamp = timestamp;
        this.type = type;
        this.mac = mac;
    }

    /**
     * Builds JSON-like text by hand, quoting every value including the numbers.
     */
    @Override
    public String toString() {
        return "{" +
                "\"timestamp\":\"" + timestamp + "\", \n" +
                "\"type\":\"" + type + "\", \n" +
                "\"mac\":\"" + mac + "\"}";
    }
}
