/*
 * Holds one step-count record with step, calorie, distance and active-time counts plus a
 * timestamp, all set by one constructor; toString prints every field with Chinese labels.
 */
package cn.selnorex.bluetooth.mode;

/**
 * 一条计步记录（时间戳为秒）
 */
public class SportBT {
    public int index;
    public int step;
    public int calories;
    public int distance;
    public int sportTime;
    public long timeStamp;

    /**
     * Unlike the workout record, the timestamp comes last here; all other arguments are int, so
     * keep them in order.
     */
    public SportBT(int index, int step, int calories, int distance, int sportTime, long timeStamp) {
        this.index = index;
        this.step = step;
        this.calories = calories;
        this.distance = distance;
        this.sportTime = sportTime;
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return "SportBT{索引=" + index + ", 步数=" + step + ", 卡路里=" + calories + ", 距离=" + distance
                + ", 运动时间=" + sportTime + ", 时间戳=" + timeStamp + '}';
    }
}
