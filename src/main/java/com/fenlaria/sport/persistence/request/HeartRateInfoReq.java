package com.fenlaria.sport.persistence.request;

/**
 * One heart-rate sample for upload/heartRate. id is the local row, kept out of the JSON.
 */
public class HeartRateInfoReq {
    private transient long id;
    private String mac;
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private String flagTime;
    private int bpm;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setFlagTime(String flagTime) {
        this.flagTime = flagTime;
    }

    public void setBpm(int bpm) {
        this.bpm = bpm;
    }
}
