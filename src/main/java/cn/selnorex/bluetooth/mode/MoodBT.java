/*
 * Holds one mood record: index, fatigue value, mood value and start time, all set by the
 * constructor.
 */
package cn.selnorex.bluetooth.mode;

public class MoodBT {
    public int index;
    public int fatigue;
    public int mood;
    public long startTime;

    public MoodBT(int index, int fatigue, int mood, long startTime) {
        this.index = index;
        this.fatigue = fatigue;
        this.mood = mood;
        this.startTime = startTime;
    }
}
