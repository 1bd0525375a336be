/*
 * Describes one workout session: steps, distance, calories, start and end times, a sport type
 * code, and JSON strings with heart-rate and GPS detail. axisType defaults to AXIS_TYPE_GPS and
 * count to zero. showCal reports whether the sport type is in a fixed set of seven codes.
 */
package com.fenlaria.watchsdk.persistence.entity;

import com.fenlaria.watchsdk.persistence.enums.SportEnum;

import java.util.Objects;

public class SportsRecord extends SportBase {

    public static final int AXIS_TYPE_GPS = 0;

    private int axisType = AXIS_TYPE_GPS;

    /**
     * 步数
     */
    private int step;

    /**
     * 运动距离
     */
    private int dist;

    /**
     * 消耗卡路里
     */
    private int cal;

    /**
     * 开始时间
     */
    private long startTime;

    /**
     * 结束时间
     */
    private long endTime;

    /**
     * 运动类型
     */
    private int sportType;

    /**
     * 心率详细数据 json
     */
    private String heartRateJson;

    /**
     * gps详细数据 json
     */
    private String gpsJson;

    public int getAxisType() {
        return axisType;
    }

    public void setAxisType(int axisType) {
        this.axisType = axisType;
    }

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

    public int getCal() {
        return cal;
    }

    public void setCal(int cal) {
        this.cal = cal;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public String getHeartRateJson() {
        return heartRateJson;
    }

    public void setHeartRateJson(String heartRateJson) {
        this.heartRateJson = heartRateJson;
    }

    public String getGpsJson() {
        return gpsJson;
    }

    public void setGpsJson(String gpsJson) {
        this.gpsJson = gpsJson;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SportsRecord that = (SportsRecord) o;
        // axisType, count and inherited fields are left out, so sessions differing only there are
        // equal and hash alike; the field list here must match hashCode.
        return step == that.step &&
                dist == that.dist &&
                cal == that.cal &&
                startTime == that.startTime &&
                endTime == that.endTime &&
                sportType == that.sportType &&
                Objects.equals(heartRateJson, that.heartRateJson) &&
                Objects.equals(gpsJson, that.gpsJson);
    }

    /**
     * Mutable tally kept outside equals and hashCode, starting at zero.
     */
    private int count = 0;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int hashCode() {
        return Objects.hash(step, dist, cal, startTime, endTime, sportType, heartRateJson, gpsJson);
    }

    public boolean showCal() {
        // True only when sportType equals the value of STATUS_SWIM, STATUS_YOU_GA,
        // STATUS_FREE_TRAIN, STATUS_IN_BICYCLE, STATUS_BALL, STATUS_ROPE_SKIPPING or
        // STATUS_OUT_BICYCLE in SportEnum; any other code, including an unknown one, gives false.
        return sportType == SportEnum.STATUS_SWIM.getValue()
                || sportType == SportEnum.STATUS_YOU_GA.getValue()
                || sportType == SportEnum.STATUS_FREE_TRAIN.getValue()
                || sportType == SportEnum.STATUS_IN_BICYCLE.getValue()
                || sportType == SportEnum.STATUS_BALL.getValue()
                || sportType == SportEnum.STATUS_ROPE_SKIPPING.getValue()
                || sportType == SportEnum.STATUS_OUT_BICYCLE.getValue()
                ;
    }
}
