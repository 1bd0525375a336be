/*
 * Tracks a phone step counter for one day: the counter reading at startup, the current reading and
 * the last active reading, each with a time string, plus the day's total and the owning user id.
 * dayFlag carries the day joined with a MAC, as its field comment shows, alongside the plain day
 * string.
 */
package com.fenlaria.watchsdk.persistence.entity;

public class MobileStepCount {

    private int id;

    private String dayFlag; // 2019-09-17+mac

    private String day; // 2019-09-17

    private String userId; // 用户id

    private int startStep;  // 开机时步数

    /**
     * Times are kept as strings rather than epoch longs, so their format is whatever the writer
     * supplies.
     */
    private String startTime; // 开机时时间

    private int curStep; // 当前步数

    private String curTime; // 当前时间

    private int lastStep; // 最后活跃步数

    private String lastTime; // 最后活跃时间

    private int totalStep; // 当日总步数

    @Override
    public String toString() {
        // Prints every field except id, with dayFlag last; string fields are wrapped in single
        // quotes, so a null one shows as 'null'.
        return "MobileStepCount{" +
                "day='" + day + '\'' +
                ", userId='" + userId + '\'' +
                ", startStep=" + startStep +
                ", startTime='" + startTime + '\'' +
                ", curStep=" + curStep +
                ", curTime='" + curTime + '\'' +
                ", lastStep=" + lastStep +
                ", lastTime='" + lastTime + '\'' +
                ", totalStep=" + totalStep +
                ", dayFlag='" + dayFlag + '\'' +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDayFlag() {
        return dayFlag;
    }

    public void setDayFlag(String dayFlag) {
        this.dayFlag = dayFlag;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getStartStep() {
        return startStep;
    }

    public void setStartStep(int startStep) {
        this.startStep = startStep;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getCurStep() {
        return curStep;
    }

    public void setCurStep(int curStep) {
        this.curStep = curStep;
    }

    public String getCurTime() {
        return curTime;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public int getLastStep() {
        return lastStep;
    }

    public void setLastStep(int lastStep) {
        this.lastStep = lastStep;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }
}
