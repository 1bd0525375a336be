/*
 * Describes one recorded sport session: totals for steps, distance and calories, start and end
 * times, a sport type, and heart-rate and track data kept as JSON text. The nested HeartRateItem
 * and Gps classes are Gson-annotated shapes for single heart-rate and position points, and both
 * can turn a numeric time into a "yyyy-MM-dd HH:mm:ss" string.
 */
package com.fenlaria.watch.adapter.bean.data;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Sports {

    private int step;

    private int dist;
    private int cal;

    private long startTime;

    private long endTime;
    private int sportType;

    /**
     * Heart-rate samples are held as raw JSON text here, not as objects.
     */
    private String heartRateJson;

    public static final int AXIS_TYPE_GPS = 0;
    /**
     * A new session starts with AXIS_TYPE_GPS (0) until setAxisType changes it.
     */
    private int axisType = AXIS_TYPE_GPS;
    private String gpsJson;

    private int count;
    private String mac;

    public int getAxisType() {
        return axisType;
    }

    public void setAxisType(int axisType) {
        this.axisType = axisType;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getDist() {
        return dist;
    }

    public void setDist(int dist) {
        this.dist = dist;
    }

    public int getCal() {
        return cal;
    }

    public void setCal(int cal) {
        this.cal = cal;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public String getHeartRateJson() {
        return heartRateJson;
    }

    public void setHeartRateJson(String heartRateJson) {
        this.heartRateJson = heartRateJson;
    }

    public String getGpsJson() {
        return gpsJson;
    }

    public void setGpsJson(String gpsJson) {
        this.gpsJson = gpsJson;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * One heart-rate sample that Gson reads and writes under the keys "bpm" and "time"; the
     * getters and setters call the value "heart" but store it in bpm.
     */
    public static class HeartRateItem {
        @SerializedName("bpm")
        private int bpm;
        @SerializedName("time")
        private String time;

        public HeartRateItem() {
        }

        public HeartRateItem(int bpm, String time) {
            this.bpm = bpm;
            this.time = time;
        }

        /**
         * Passes the long through setTime(long), so the stored time is always the formatted string
         * and never the raw number.
         */
        public HeartRateItem(int heart, long time) {
            bpm = heart;
            setTime(time);
        }

        public int getHeart() {
            return bpm;
        }

        public void setHeart(int heart) {
            this.bpm = heart;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Treats the value as epoch milliseconds and formats it with the default locale and time
         * zone. For example, 0 in a UTC time zone gives "1970-01-01 00:00:00".
         */
        public void setTime(long time) {
            setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .format(new Date(time)));
        }

    }

    /**
     * One track point; Gson writes the short keys lat, lon and alt, and when reading it also
     * accepts latitude, longitude and altitude.
     */
    public static class Gps {
        @SerializedName(value = "lat", alternate = "latitude")
        public double latitude;

        @SerializedName(value = "lon", alternate = "longitude")
        public double longitude;

        @SerializedName(value = "alt", alternate = "altitude")
        public int altitude;

        @SerializedName("time")
        public String time;

        /**
         * Holds seconds, not milliseconds: convertTime multiplies it by 1000 before building a
         * Date.
         */
        public long timestamp;

        /**
         * A single formatter shared by every Gps object. Being static, it is never part of the
         * JSON.
         */
        private final static transient SimpleDateFormat SDF
                = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        /**
         * Must run after timestamp is set, because it overwrites time. For example, timestamp 60
         * becomes Date(60000), which is one minute past the epoch in local time.
         */
        public void convertTime() {
            time = SDF.format(new Date(timestamp * 1000));
        }

    }
}
