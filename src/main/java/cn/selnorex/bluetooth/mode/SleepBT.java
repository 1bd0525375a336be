/*
 * Holds one sleep state change: index, type code and timestamp, set by the constructor; toString
 * renders all three with Chinese field labels.
 */
package cn.selnorex.bluetooth.mode;

/**
 * 一条睡眠状态切换记录：type 0 深睡，1 浅睡，2~4 清醒，16 开始，17 结束，18 其他
 */
public class SleepBT {
    public int index;
    public int type;
    public long timeStamp;

    public SleepBT(int index, int type, long timeStamp) {
        this.index = index;
        this.type = type;
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return "SleepBT{索引=" + index + ", 类型=" + type + ", 时间戳=" + timeStamp + '}';
    }
}
