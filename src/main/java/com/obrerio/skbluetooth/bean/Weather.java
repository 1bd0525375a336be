/*
 * Immutable weather entry holding a type code and a sign flag stored apart from temperatureValue;
 * this class never combines them into one signed temperature.
 */
package com.obrerio.skbluetooth.bean;

/**
 * 天气
 */
public class Weather {
    public final int type;
    public final int plus_minus;//正负标志
    public final int temperatureValue;//温度值

    public Weather(int type, int plus_minus, int temperatureValue) {
        this.type = type;
        this.plus_minus = plus_minus;
        this.temperatureValue = temperatureValue;
    }

    @Override
    public String toString() {
        return "Weather{" +
            "type=" + type +
            ", plus_minus=" + plus_minus +
            ", temperatureValue=" + temperatureValue +
            '}';
    }
}
