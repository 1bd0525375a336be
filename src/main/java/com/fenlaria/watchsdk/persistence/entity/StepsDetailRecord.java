/*
 * One step sample from a device: a watch timestamp, a period timestamp flagTime, step count,
 * distance, calories and a sum string. StepsDetailDao stores and queries these, and
 * StepsRecord.from and StepsTuple.from convert one into a daily record or a plain triple. Equality
 * rests on flagTime, step, dist and cal only, so timestamp, sum and SportBase fields are ignored.
 */
package com.fenlaria.watchsdk.persistence.entity;

import java.util.Objects;

public class StepsDetailRecord extends SportBase {

    /**
     * 手表时的时间戳
     */
    private long timestamp;

    /**
     * 时段时间戳
     */
    private long flagTime;

    private String sum;

    private int step = 0;

    private int dist = 0;

    private float cal = 0f;

    public StepsDetailRecord() {
    }

    /**
     * cal arrives as an int and widens to float; timestamp and flagTime stay zero.
     */
    public StepsDetailRecord(String deviceMac, int step, int dist, int cal) {
        this.step = step;
        this.dist = dist;
        this.cal = cal;
        setDeviceMac(deviceMac);
    }

    /**
     * dist and cal keep their zero defaults and flagTime stays zero.
     */
    public StepsDetailRecord(String deviceMac, long timestamp, int step) {
        this.timestamp = timestamp;
        this.step = step;
        setDeviceMac(deviceMac);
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

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StepsDetailRecord stepsRecord = (StepsDetailRecord) o;
        // Objects.equals boxes cal to Float, whose equals compares bit patterns, so NaN matches
        // NaN and 0.0f differs from -0.0f, in line with the hash.
        return flagTime == stepsRecord.flagTime &&
                step == stepsRecord.step &&
                dist == stepsRecord.dist &&
                Objects.equals(cal, stepsRecord.cal);
    }

    @Override
    public int hashCode() {
        return Objects.hash(flagTime, step, dist, cal);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("StepsRecord{");
        sb.append("timestamp=").append(timestamp);
        sb.append(", flagTime=").append(flagTime);
        sb.append(", step=").append(step);
        sb.append(", dist=").append(dist);
        sb.append(", cal=").append(cal);
        sb.append("} ").append(super.toString());
        return sb.toString();
    }

    public void sum(){
    }
}
