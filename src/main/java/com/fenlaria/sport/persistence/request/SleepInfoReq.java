package com.fenlaria.sport.persistence.request;

import com.fenlaria.watchsdk.persistence.entity.SleepItem;

import java.util.List;

/**
 * One night's sleep for upload/sleep: the sleep periods of the day in date. id is the local row,
 * kept out of the JSON.
 */
public class SleepInfoReq {
    private transient long id;
    private String mac;
    private List<SleepItem> data;
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private String date;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setData(List<SleepItem> data) {
        this.data = data;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
