/*
 * Serializable holder with one byte array per layout element; nothing here checks array lengths.
 * watchFaceStyle and pointStyle default to -1, while secondTimeZoneColor defaults to 0.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;

/**
 * 自定义表盘布局，字段同 CustomizeWatchFaceBT；未设置的坐标为 null
 */
public class CustomizeWatchFaceExData implements Serializable {
    public byte[] heartRateCoordinate;
    public byte[] stepCoordinate;
    public byte[] caloriesCoordinate;
    public byte[] distanceCoordinate;
    public byte[] dateCoordinate;
    public byte[] weatherCoordinate;
    public byte[] batteryCoordinate;
    public byte[] sportTimeCoordinate;
    public byte[] secondTimeZoneCoordinate;
    public int secondTimeZoneColor;
    public int watchFaceStyle = -1;
    public int pointStyle = -1;
}
