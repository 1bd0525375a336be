/*
 * Holds one sleep segment, with start and end strings and an int type, and compares by value so
 * segments can be matched and deduplicated.
 */
package com.fenlaria.watchsdk.persistence.entity;

import java.util.Objects;

/**
 * One sleep segment, an element of the JSON array kept in {@link SleepRecord#getData()}.
 * Times are "yyyy-MM-dd HH:mm:ss".
 */
public class SleepItem {

    private String startTime;

    private String endTime;

    private int sleepType;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getSleepType() {
        return sleepType;
    }

    public void setSleepType(int sleepType) {
        this.sleepType = sleepType;
    }

    /**
     * Two items are equal only when type, start and end all match. Null times are compared
     * null-safe, and a subclass instance is never equal to a SleepItem.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SleepItem sleepItem = (SleepItem) o;
        return sleepType == sleepItem.sleepType &&
                Objects.equals(startTime, sleepItem.startTime) &&
                Objects.equals(endTime, sleepItem.endTime);
    }

    /**
     * Built from the same three fields as equals, so equal items hash alike in hash-based
     * collections.
     */
    @Override
    public int hashCode() {
        return Objects.hash(startTime, endTime, sleepType);
    }
}
