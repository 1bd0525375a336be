/*
 * Plain holder filled by SKBleDevice from one notification. Each field is an unsigned byte value
 * from 0 to 255. The average, maximum and minimum heart-rate fields stay 0 when the packet is
 * shorter than 8 bytes.
 */
package com.obrerio.skbluetooth.bean;

/**
 * 心血管数据
 */

public class CardiovascularData {
    /**
     * 心率
     */
    public int heartRate;
    /**
     * 血压-高压
     */
    public int bloodPressureHigh;
    /**
     * 血压-低压
     */
    public int bloodPressureLow;
    /**
     * 血氧
     */
    public int bloodOxygen;
    /**
     * 平均心率
     */
    public int heartRateAverageValue;
    /**
     * 最大心率
     */
    public int heartRateMaxValue;
    /**
     * 最小心率
     */
    public int heartRateMinValue;

    /**
     * Lists every field on one line under the class name.
     */
    @Override
    public String toString() {
        return "CardiovascularData{" +
                "heartRate=" + heartRate +
                ", bloodPressureHigh=" + bloodPressureHigh +
                ", bloodPressureLow=" + bloodPressureLow +
                ", bloodOxygen=" + bloodOxygen +
                ", heartRateAverageValue=" + heartRateAverageValue +
                ", heartRateMaxValue=" + heartRateMaxValue +
                ", heartRateMinValue=" + heartRateMinValue +
                '}';
    }
}
