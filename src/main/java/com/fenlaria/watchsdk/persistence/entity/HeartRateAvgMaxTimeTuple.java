/*
 * Bare pair of an average heart rate and its timestamp, exposed as public fields.
 */
package com.fenlaria.watchsdk.persistence.entity;

public class HeartRateAvgMaxTimeTuple {

    public int avg;

    public long timestamp;
}
