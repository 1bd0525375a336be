/*
 * Plain carrier for one day's step totals: step count, distance, calories, a source code and a
 * device MAC, plus a timestamp, a period timestamp and a dateFlag string;
 * StepsDetailDao.queryOneWeekSteps returns a list of these.
 */
package com.fenlaria.watchsdk.persistence.entity;

public class DailyTotalSteps {

    private long timestamp;

    private long flagTime;

    private String dateFlag;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getFlagTime() {
        return flagTime;
    }

    public void setFlagTime(long flagTime) {
        this.flagTime = flagTime;
    }

    public String getDateFlag() {
        return dateFlag;
    }

    public void setDateFlag(String dateFlag) {
        this.dateFlag = dateFlag;
    }

    /**
     * The counters start at zero, so a day with nothing recorded reads as zero rather than needing
     * special handling.
     */
    private int step = 0;

    private int dist = 0;

    private float cal = 0;

    private int src = 0;

    /**
     * Has no default and stays null until set.
     */
    private String mac;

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

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
