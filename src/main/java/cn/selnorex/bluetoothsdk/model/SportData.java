/*
 * Serializable step record built in one six-argument call, in field order.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;

/**
 * 计步记录，timestamp 为秒
 */
public class SportData implements Serializable {
    public int index;
    public int step;
    public int calories;
    public int distance;
    public int sportTime;
    public long timestamp;

    /**
     * The four int arguments after index (step, calories, distance and sportTime) sit next to each
     * other and are easy to swap unnoticed.
     */
    public SportData(int index, int step, int calories, int distance, int sportTime, long timestamp) {
        this.index = index;
        this.step = step;
        this.calories = calories;
        this.distance = distance;
        this.sportTime = sportTime;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Every field is listed, in constructor order.
        return "SportData{index=" + index + ", step=" + step + ", calories=" + calories + ", distance=" + distance
                + ", sportTime=" + sportTime + ", timestamp=" + timestamp + '}';
    }
}
