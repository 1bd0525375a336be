/*
 * Keeps one night's sleep as the day-start time plus a JSON array of SleepItem segments in data.
 * The transient items list and Gson instance are not written by Gson; addItems and setItems update
 * the list and rewrite data from it, while getItemsFromData and getSetsFromData parse data afresh.
 * Equality and hashing use only date and data.
 */
package com.fenlaria.watchsdk.persistence.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlaria.watch.adapter.util.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class SleepRecord extends SportBase {

    public SleepRecord() {
    }

    /**
     * items is not filled from data here, so getItems stays empty until addItems or setItems runs;
     * read parsed segments through getItemsFromData.
     */
    public SleepRecord(long date, String data) {
        this.date = date;
        this.data = data;
    }

    private transient List<SleepItem> items = new ArrayList<>();

    private transient Gson gson = new Gson();

    /**
     * 入睡当日0点的时间
     */
    private long date;

    /**
     * 详细数据
     * value 格式请查看 {@link SleepItem}
     */
    private String data;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void addItems(SleepItem... items) {
        this.items.addAll(Arrays.asList(items));
        // data is regenerated from the whole list, not just the new items, so it mirrors items
        // after each call.
        this.data = gson.toJson(this.items);
    }

    public List<SleepItem> getItems() {
        return items;
    }

    public List<SleepItem> getItemsFromData() {
        // TypeToken keeps the generic List<SleepItem> type so Gson builds SleepItem objects rather
        // than maps; a null data yields null.
        java.lang.reflect.Type type = new TypeToken<List<SleepItem>>() {
        }.getType();
        return gson.fromJson(this.data, type);
    }

    public HashSet<SleepItem> getSetsFromData() {
        // Parsing into a HashSet drops segments that SleepItem's equals and hashCode treat as the
        // same, and the order is not kept.
        return gson.fromJson(this.data, new TypeToken<HashSet<SleepItem>>() {
        }.getType());
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SleepRecord{");
        sb.append("date=").append(date);
        sb.append(", data='").append(data).append('\'');
        sb.append("} ").append(super.toString());
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SleepRecord that = (SleepRecord) o;
        return date == that.date &&
                Objects.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(date, data);
    }

    public void setItems(HashSet<SleepItem> items) {
        // Copies the set into a list and sorts it ascending by start time parsed with
        // DateUtil.str2Long.
        ArrayList<SleepItem> list = new ArrayList<>(items);
        Collections.sort(list, new Comparator<SleepItem>() {
            @Override
            public int compare(SleepItem o1, SleepItem o2) {
                return (int) (DateUtil.str2Long(o1.getStartTime()) - DateUtil.str2Long(o2.getStartTime()));
            }
        });
        // Replaces the list rather than appending to it, unlike addItems.
        this.items = list;
        this.data = gson.toJson(list);
    }

}
