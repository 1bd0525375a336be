/*
 * Records one blood-oxygen reading as a time value, an oxygen level and the mac string of the
 * device it belongs to, accessed through plain getters and setters.
 */
package com.fenlaria.watch.adapter.bean.data;

public class BloodOxygen {
    private long timestamp;
    private int oxygen;

    private String mac;

    /**
     * Leaves timestamp and oxygen at zero and mac null until the setters fill them.
     */
    public BloodOxygen() {
    }

    public BloodOxygen(long timestamp, int oxygen, String mac) {
        this.timestamp = timestamp;
        this.oxygen = oxygen;
        this.mac = mac;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getOxygen() {
        return oxygen;
    }

    public void setOxygen(int oxygen) {
        this.oxygen = oxygen;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
