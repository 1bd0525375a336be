package com.fenlaria.sport.persistence.request;

/**
 * One step record for upload/step and upload/stepTotalBatch. id is the local row, kept out of
 * the JSON (transient) and used to mark the row uploaded.
 */
public class StepInfoReq {
    private transient long id;
    private int step;
    private int cal;
    private int dist;
    private String mac;
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private String flagTime;
    /**
     * Source of a real-time total; not set for step details.
     */
    private Integer type;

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

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setFlagTime(String flagTime) {
        this.flagTime = flagTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
