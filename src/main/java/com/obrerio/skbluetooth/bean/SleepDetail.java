/*
 * One day's sleep record: the day is given in yy, mm and dd, and the day's SleepItem segments are
 * kept in insertion order. getData returns the live list, so a caller's changes show up in this
 * object.
 */
package com.obrerio.skbluetooth.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一天的睡眠数据
 */

public class SleepDetail {
    public int yy;
    public int mm;
    public int dd;
    private final List<SleepItem> data = new ArrayList<>();

    /**
     * SleepItem does not override equals, so contains finds only the same instance; two separate
     * items with equal fields are both added.
     */
    public void addItem(SleepItem item) {
        if (!data.contains(item)) {
            data.add(item);
        }
    }

    /**
     * This overload adds without any duplicate check.
     */
    public void addItem(int timestamp, int duration, int state) {
        data.add(new SleepItem(timestamp, duration, state));
    }

    public static class SleepItem {
        /**
         * 开始时间戳
         */
        public int timestamp;
        /**
         * 持续时间
         */
        public int duration;
        /**
         * 睡眠类型
         */
        public int sleepType;

        public SleepItem(int timestamp, int duration, int state) {
            this.timestamp = timestamp;
            this.duration = duration;
            sleepType = state;
        }

        @Override
        public String toString() {
            return "{" +
                    "\"timestamp\":\"" + timestamp + "\"" +
                    ", \"duration\":\"" + duration + "\"" +
                    ", \"sleepType\":\"" + sleepType + "\"" +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Produces JSON-shaped text with every number quoted as a string; the list's toString
        // places each item's JSON object inside brackets.
        return "{" +
                "\"yy\":\"" + yy + "\"" +
                ", \"mm\":\"" + mm + "\"" +
                ", \"dd\":\"" + dd + "\"" +
                ", \"data\":" + data +
                '}';
    }

    public List<SleepItem> getData() {
        return data;
    }
}
