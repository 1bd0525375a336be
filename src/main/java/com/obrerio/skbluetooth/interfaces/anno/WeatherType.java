package com.obrerio.skbluetooth.interfaces.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 天气策略
 */
@Retention(RetentionPolicy.SOURCE)
public @interface WeatherType {
    /**
     * Weather codes run from 0x00 to 0x0d without gaps. The order is the protocol's, not by
     * severity, so do not reorder them.
     */
    int OVERCAST = 0x00;   // 阴天
    int SUNNY = 0x01;   // 晴
    int CLOUDY = 0x02;   // 多云
    int SHOWER = 0x03;   // 阵雨
    int THUNDER_SHOWER = 0x04;    // 雷阵雨
    int THUNDERSTORM = 0x05;  // 雷暴
    int HEAVY_RAIN = 0x06;    // 大雨
    int MODERATE_RAIN = 0x07; // 中雨
    int LIGHT_RAIN = 0x08;    // 小雨
    int HEAVY_SNOW = 0x09;    // 大雪
    int MODERATE_SNOW = 0x0a; // 中雪
    int LIGHT_SNOW = 0x0b;    // 小雪
    int FOG = 0x0c;           // 雾
    int HAZE = 0x0d;          // 霾
}
