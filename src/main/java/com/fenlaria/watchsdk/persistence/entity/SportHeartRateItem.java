package com.fenlaria.watchsdk.persistence.entity;

/**
 * One heart rate sample of a sport session, an element of the JSON array kept in
 * {@link SportsRecord#getHeartRateJson()}.
 */
public class SportHeartRateItem {

    private int bpm;

    private String time;

    public int getBpm() {
        return bpm;
    }

    public void setBpm(int bpm) {
        this.bpm = bpm;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
