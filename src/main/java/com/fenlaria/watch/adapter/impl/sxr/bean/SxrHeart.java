/*
 * Plain holder for one heart-rate sample: when it was taken, its value and the device address.
 */
package com.fenlaria.watch.adapter.impl.sxr.bean;

public class SxrHeart {
    public long timestamp;
    public int bmp;
    public String mac;

    public SxrHeart(long timestamp, int bmp, String mac) {
        this.timestamp = timestamp;
        this.bmp = bmp;
        this.mac = mac;
    }
}
