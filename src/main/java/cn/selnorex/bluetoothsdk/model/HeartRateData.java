/*
 * Serializable record of one heart-rate reading, holding an id, a timestamp and an average value.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;

/**
 * 心率参数
 */
public class HeartRateData implements Serializable {

    /**
     * Changing this number stops instances serialized with the current value from deserializing.
     */
    private static final long serialVersionUID = 4L;

    public int id;
    public long timestamp;
    public int avg;

    /**
     * The parameter order (id, avg, timestamp) differs from the field order.
     */
    public HeartRateData(int id, int avg, long timestamp) {
        this.id = id;
        this.avg = avg;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "HeartRateData{" +
                "id=" + id +
                ", timeStamp=" + timestamp +
                ", heartRate average=" + avg +
                '}';
    }
}
