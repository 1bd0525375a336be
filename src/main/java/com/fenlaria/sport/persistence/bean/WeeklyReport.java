/*
 * Holds week-over-week figures: this week's and last week's totals for steps, distance and
 * calories, and their average duration and calories, each as a float, plus reportDate as a
 * nullable Long. The accessors store and return values unchanged and unchecked.
 */
package com.fenlaria.sport.persistence.bean;

public class WeeklyReport {
    /**
     * A float holds whole numbers exactly only up to 16,777,216, so larger step totals get
     * rounded; for example, 16,777,217 is stored as 16,777,216.
     */
    private float thisWeekStep;//本周步数
    private float lastWeekStep;//上周步数
    /**
     * Unset floats read as 0, so a week with no data cannot be told apart from a real zero.
     */
    private float thisWeekDist;//本周距离、运动距离（米
    private float lastWeekDist;//上周距离、运动距离（米
    private float thisWeekCal;//本周卡路里、卡路里消耗（卡
    private float lastWeekCal;//上周卡路里、卡路里消耗（卡
    private float thisWeekAverageDuration;//本周平均数据：本周平均运动持续时长、运动时长（秒
    private float lastWeekAverageDuration;//上周平均数据：上周平均运动持续时长、运动时长（秒
    private float thisWeekAverageCal;//本周平均数据：本周平均运动消耗、卡路里消耗（卡
    private float lastWeekAverageCal;//上周平均数据：上周平均运动消耗、卡路里消耗（卡
    /**
     * The boxed Long stays null until it is set; unboxing getReportDate() into a long before then
     * throws NullPointerException.
     */
    private Long reportDate;   //取上一周的周对象

    public float getThisWeekStep() {
        return thisWeekStep;
    }

    /**
     * The setters accept any float, including negative values and NaN, without validation.
     */
    public void setThisWeekStep(float thisWeekStep) {
        this.thisWeekStep = thisWeekStep;
    }

    public float getLastWeekStep() {
        return lastWeekStep;
    }

    public void setLastWeekStep(float lastWeekStep) {
        this.lastWeekStep = lastWeekStep;
    }

    public float getThisWeekDist() {
        return thisWeekDist;
    }

    public void setThisWeekDist(float thisWeekDist) {
        this.thisWeekDist = thisWeekDist;
    }

    public float getLastWeekDist() {
        return lastWeekDist;
    }

    public void setLastWeekDist(float lastWeekDist) {
        this.lastWeekDist = lastWeekDist;
    }

    public float getThisWeekCal() {
        return thisWeekCal;
    }

    public void setThisWeekCal(float thisWeekCal) {
        this.thisWeekCal = thisWeekCal;
    }

    public float getLastWeekCal() {
        return lastWeekCal;
    }

    public void setLastWeekCal(float lastWeekCal) {
        this.lastWeekCal = lastWeekCal;
    }

    /**
     * Each average getter returns the stored figure directly; nothing here recomputes it from the
     * totals.
     */
    public float getThisWeekAverageDuration() {
        return thisWeekAverageDuration;
    }

    public void setThisWeekAverageDuration(float thisWeekAverageDuration) {
        this.thisWeekAverageDuration = thisWeekAverageDuration;
    }

    public float getLastWeekAverageDuration() {
        return lastWeekAverageDuration;
    }

    public void setLastWeekAverageDuration(float lastWeekAverageDuration) {
        this.lastWeekAverageDuration = lastWeekAverageDuration;
    }

    public float getThisWeekAverageCal() {
        return thisWeekAverageCal;
    }

    public void setThisWeekAverageCal(float thisWeekAverageCal) {
        this.thisWeekAverageCal = thisWeekAverageCal;
    }

    public float getLastWeekAverageCal() {
        return lastWeekAverageCal;
    }

    public void setLastWeekAverageCal(float lastWeekAverageCal) {
        this.lastWeekAverageCal = lastWeekAverageCal;
    }

    public Long getReportDate() {
        return reportDate;
    }

    public void setReportDate(Long reportDate) {
        this.reportDate = reportDate;
    }

    @Override
    public String toString() {
        return "WeeklyReport{" +
                "thisWeekStep=" + thisWeekStep +
                ", lastWeekStep=" + lastWeekStep +
                ", thisWeekDist=" + thisWeekDist +
                ", lastWeekDist=" + lastWeekDist +
                ", thisWeekCal=" + thisWeekCal +
                ", lastWeekCal=" + lastWeekCal +
                ", thisWeekAverageDuration=" + thisWeekAverageDuration +
                ", lastWeekAverageDuration=" + lastWeekAverageDuration +
                ", reportDate=" + reportDate +
                '}';
    }
}
