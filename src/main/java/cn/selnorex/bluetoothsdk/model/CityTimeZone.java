/*
 * Pairs a time zone offset with an airport code; the only constructor sets both public fields
 * together.
 */
package cn.selnorex.bluetoothsdk.model;

/**
 * 世界城市和时区参数
 */
public class CityTimeZone {

    /**
     * 偏移值
     */
    public int offset;
    /**
     * 机场代码
     */
    public String iata;

    public CityTimeZone(int offset, String iata) {
        this.offset = offset;
        this.iata = iata;
    }
}
