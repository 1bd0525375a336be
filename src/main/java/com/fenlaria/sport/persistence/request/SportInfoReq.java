/*
 * Upload body for one workout, holding step, calorie and distance totals, start and end time,
 * sport type, device mac, axisType, count, heart rates and GPS points. Only id has a getter, so
 * the other fields are written once through setters and read back only when the object is
 * serialized.
 */
package com.fenlaria.sport.persistence.request;

import com.fenlaria.watch.adapter.bean.data.Sports;
import com.fenlaria.watchsdk.persistence.entity.SportHeartRateItem;

import java.util.List;

/**
 * One workout for upload/sport, with its heart rates and track. id is the local row, kept out of
 * the JSON.
 */
public class SportInfoReq {
    private transient long id;
    private int step;
    private int cal;
    private int dist;
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private String startTime;
    private String endTime;
    private int sportType;
    private List<SportHeartRateItem> heartRates;
    private String mac;
    private int axisType;
    private int count;
    private List<Sports.Gps> gpsList;

    /**
     * The only getter, so after an upload the caller can match this item back to its stored row.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setCal(int cal) {
        this.cal = cal;
    }

    public void setDist(int dist) {
        this.dist = dist;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    /**
     * The list reference is stored as passed in, so later changes to that list show up in the
     * upload.
     */
    public void setHeartRates(List<SportHeartRateItem> heartRates) {
        this.heartRates = heartRates;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setAxisType(int axisType) {
        this.axisType = axisType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The list reference is stored as passed in, so later changes to that list show up in the
     * upload.
     */
    public void setGpsList(List<Sports.Gps> gpsList) {
        this.gpsList = gpsList;
    }
}
