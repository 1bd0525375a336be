/*
 * Holds one heart-rate record (index, average and timestamp) set by the constructor; toString
 * renders it with Chinese field labels.
 */
package cn.selnorex.bluetooth.mode;

public class HeartRateBT {
    public int index;
    public int avg;
    public long timeStamp;

    public HeartRateBT(int index, int avg, long timeStamp) {
        this.index = index;
        this.avg = avg;
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return "HeartRateBT{索引=" + index + ", 心率=" + avg + ", 时间戳=" + timeStamp + '}';
    }
}
