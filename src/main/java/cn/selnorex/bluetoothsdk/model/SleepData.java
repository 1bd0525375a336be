/*
 * Mutable sleep record. The no-argument constructor leaves everything zero or null, and the
 * two-argument one sets only type and timeStamp.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;

/**
 * 一段睡眠：各状态分钟数与明细 detail（"yyyy-MM-dd'T'HH:mm:ss&状态," 的列表）；原始记录只有 id/type/timeStamp
 */
public class SleepData implements Serializable {
    public int id;
    public int type;
    public long timeStamp;
    public int deep;
    public int light;
    public int awake;
    public int awakeTime;
    public int total;
    public String date;
    public int flag;
    public String detail;

    public SleepData() {
    }

    public SleepData(int type, long timeStamp) {
        this.type = type;
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        // id and flag are left out of this text, so two records that differ only in those fields
        // print the same.
        return "SleepData{type=" + type + ", timeStamp=" + timeStamp + ", deep=" + deep + ", light=" + light
                + ", awake=" + awake + ", awakeTime=" + awakeTime + ", total=" + total + ", date='" + date + '\''
                + ", detail='" + detail + '\'' + '}';
    }
}
