/*
 * Bean pairing a long date value with the pedometer SDK's SleepTimeInfo, so a sleep record travels
 * together with its date.
 */
package com.fenlaria.watch.adapter.impl.ute.bean;

import com.yc.pedometer.info.SleepTimeInfo;

/**
 * UTE睡眠信息对象
 */
public class UTESleepInfo {
    private long date;
    private SleepTimeInfo sleepTimeInfo;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public SleepTimeInfo getSleepTimeInfo() {
        return sleepTimeInfo;
    }

    public void setSleepTimeInfo(SleepTimeInfo sleepTimeInfo) {
        this.sleepTimeInfo = sleepTimeInfo;
    }
}
