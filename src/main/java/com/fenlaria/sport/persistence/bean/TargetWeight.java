/*
 * Holds a weight goal as four strings (creation time, starting weight, target day and target
 * weight) with accessors and a debug string. No value is parsed or checked, so the formats are
 * whatever callers store.
 */
package com.fenlaria.sport.persistence.bean;

public class TargetWeight {
    private String createTime;
    private String initWeight;
    private String targetDay;
    private String targetWeight;

    /**
     * Takes createTime, initWeight, targetDay and targetWeight in that order. All four are
     * Strings, so arguments passed in the wrong order still compile.
     */
    public TargetWeight(String createTime, String initWeight, String targetDay, String targetWeight) {
        this.createTime = createTime;
        this.initWeight = initWeight;
        this.targetDay = targetDay;
        this.targetWeight = targetWeight;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getInitWeight() {
        return initWeight;
    }

    public void setInitWeight(String initWeight) {
        this.initWeight = initWeight;
    }

    public String getTargetDay() {
        return targetDay;
    }

    public void setTargetDay(String targetDay) {
        this.targetDay = targetDay;
    }

    public String getTargetWeight() {
        return targetWeight;
    }

    public void setTargetWeight(String targetWeight) {
        this.targetWeight = targetWeight;
    }

    @Override
    public String toString() {
        return "GetTargetWeightReq{" +
                "createTime='" + createTime + '\'' +
                ", initWeight='" + initWeight + '\'' +
                ", targetDay='" + targetDay + '\'' +
                ", targetWeight='" + targetWeight + '\'' +
                '}';
    }
}
