/*
 * Holds one timed workout as public fields, filled by a single constructor that takes all twelve
 * values in field order.
 */
package cn.selnorex.bluetooth.mode;

/**
 * 一次计时运动（workout），时间戳为秒
 */
public class RealTimeSportBT {
    public int index;
    public long startTimeStamp;
    public int step;
    public int calories;
    public int distance;
    public int sportTime;
    public int heartRateAvg;
    public long endTimeStamp;
    public int type;
    public int pace;
    public int speedShift;
    public int oneLapTimes;

    /**
     * Arguments are positional and most are int, so swapping two of them, for example step and
     * calories, still compiles and silently stores the wrong values; keep call sites in the
     * declared order.
     */
    public RealTimeSportBT(int index, long startTimeStamp, int step, int calories, int distance, int sportTime,
                           int heartRateAvg, long endTimeStamp, int type, int pace, int speedShift, int oneLapTimes) {
        this.index = index;
        this.startTimeStamp = startTimeStamp;
        this.step = step;
        this.calories = calories;
        this.distance = distance;
        this.sportTime = sportTime;
        this.heartRateAvg = heartRateAvg;
        this.endTimeStamp = endTimeStamp;
        this.type = type;
        this.pace = pace;
        this.speedShift = speedShift;
        this.oneLapTimes = oneLapTimes;
    }
}
