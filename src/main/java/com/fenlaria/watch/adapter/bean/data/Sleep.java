package com.fenlaria.watch.adapter.bean.data;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One night of sleep: the day it is filed under (date, ms) and its phases. The phases are stored as
 * JSON in the shape the sleep store reads back (startTime, endTime as "yyyy-MM-dd HH:mm:ss",
 * sleepType, see SleepEnum).
 */
public class Sleep {

    private long date;
    private String mac;
    private List<Item> data = new ArrayList<>();

    public Sleep() {
    }

    public Sleep(long date, List<Item> data) {
        this.date = date;
        this.data = data;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public void addItems(Item item) {
        data.add(item);
    }

    public static class Item {
        private String startTime;
        private String endTime;
        private int sleepType;

        public Item() {
        }

        public Item(long startTime, long endTime, int sleepType) {
            setStartTime(startTime);
            setEndTime(endTime);
            this.sleepType = sleepType;
        }

        public String getStartTime() {
            return startTime;
        }

        /**
         * Epoch milliseconds, kept in the string form in the default time zone.
         */
        public void setStartTime(long startTime) {
            this.startTime = format(startTime);
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = format(endTime);
        }

        public int getSleepType() {
            return sleepType;
        }

        public void setSleepType(int sleepType) {
            this.sleepType = sleepType;
        }

        private static String format(long time) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
        }
    }
}
