/*
 * Value holder for one GPS point: the constructor copies its nine arguments straight into public
 * mutable fields, and toString prints them with Chinese labels. Direction is carried by the two
 * boolean flags beside latitude and longitude. No field is checked or converted here.
 */
package cn.selnorex.bluetoothsdk.model;

/**
 * GPS数据参数
 */
public class GPSData {

    /**
     * gps序号
     */
    public int gpsNo;
    /**
     * 索引
     */
    public int index;
    /**
     * 时间戳
     */
    public long timeStamp;
    /**
     * 纬度方向
     */
    public boolean latitudeDirection;
    /**
     * 经度方向
     */
    public boolean longitudeDirection;
    /**
     * 纬度
     */
    public double latitude;
    /**
     * 经度
     */
    public double longitude;
    /**
     * 距离
     */
    public long distance;
    /**
     * 速度
     */
    public int speed;

    /**
     * Parameters follow field declaration order; gpsNo and index are adjacent ints, so swapping
     * them still compiles.
     */
    public GPSData(int gpsNo, int index, long timeStamp, boolean latitudeDirection, boolean longitudeDirection, double latitude, double longitude, long distance, int speed) {
        this.gpsNo = gpsNo;
        this.index = index;
        this.timeStamp = timeStamp;
        this.latitudeDirection = latitudeDirection;
        this.longitudeDirection = longitudeDirection;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.speed = speed;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order, each with a Chinese label.
        return "GPSData{" +
                "GPS序号=" + gpsNo +
                ", 索引=" + index +
                ", 时间戳=" + timeStamp +
                ", 纬度方向=" + latitudeDirection +
                ", 经度方向=" + longitudeDirection +
                ", 纬度=" + latitude +
                ", 经度=" + longitude +
                ", 距离=" + distance +
                ", 速度=" + speed +
                '}';
    }
}
