/*
 * Lists the watch's numeric weather codes and translates the app's Weather codes into them.
 * convertWeatherCode is a stateless switch: each app code either has a case or passes through as
 * its own number.
 */
package com.fenlaria.watch.adapter.impl.appscom;

import com.fenlaria.watch.adapter.bean.data.Weather;

public class WeatherCode {

    /**
     * The values are contiguous from 0 to 47 with no gaps.
     */
    public static final int TORNADO = 0;
    public static final int TROPICAL = 1; // 热带风暴
    public static final int HURRICANE = 2; // 飓风
    public static final int SEVERE_THUNDERSTORMS = 3; // 强雷暴
    public static final int THUNDERSTORMS = 4; // 雷暴
    public static final int MIXED_RAIN_AND_SNOW = 5; // 雨夹雪
    public static final int MIXED_RAIN_AND_SLEET = 6;
    public static final int MIXED_SNOW_AND_SLEET = 7;
    public static final int FREEZING_DRIZZLE = 8; // 冻毛雨
    public static final int DRIZZLE = 9; // 毛毛雨
    public static final int FREEZING_RAIN = 10; // 冻雨
    public static final int SHOWERS = 11; // 阵雨
    public static final int SHOWERS1 = 12; // 阵雨
    public static final int SNOW_FLURRIES = 13;
    public static final int LIGHT_SNOW_SHOWERS = 14; // 小雪
    public static final int BLOWING_SNOW = 15;
    public static final int SNOW = 16; // 雪
    public static final int HAIL = 17; // 冰雹
    public static final int SLEET = 18; // 雨夹雪
    public static final int DUST = 19; // 灰尘
    public static final int FOGGY = 20; // 雾
    public static final int HAZE = 21; // 薄雾
    public static final int SMOKY = 22; // 烟
    public static final int BLUSTERY = 23;
    public static final int WINDY = 24; // 大风
    public static final int COLD = 25; // 寒冷
    public static final int CLOUDY = 26; // 阴天
    public static final int MOSTLY_CLOUDY_NIGHT = 27; // 多云（夜间）
    public static final int MOSTLY_CLOUDY_DAY = 28; // 多云（白天）
    public static final int PARTLY_CLOUDY_NIGHT = 29;
    public static final int PARTLY_CLOUDY_DAY = 30;
    public static final int CLEAR_NIGHT = 31; // 晴朗（夜间）
    public static final int SUNNY = 32; // 阳光
    public static final int FAIR_NIGHT = 33; // 晴朗（夜间）
    public static final int FAIR_DAY = 34; // 晴朗（白天）
    public static final int MIXED_RAIN_AND_HAIL = 35; // 雨夹雹
    public static final int HOT = 36; // 热
    public static final int ISOLATED_THUNDERSTORMS = 37; // 孤立雷暴
    public static final int SCATTERED_THUNDERSTORMS = 38; // 零星雷暴
    public static final int SCATTERED_THUNDERSTORMS_1 = 39; // 零星雷暴
    public static final int SCATTERED_SHOWERS = 40; // 分散阵雨
    public static final int HEAVY_SNOW = 41; // 暴雪
    public static final int SCATTERED_SNOW_SHOWERS = 42; // 零星降雪
    public static final int HEAVY_SNOW1 = 43; // 暴雪
    public static final int PARTLY_CLOUDY = 44;
    public static final int THUNDERSHOWERS = 45; // 雷雨
    public static final int SNOW_SHOWERS = 46; // 降雪
    public static final int ISOLATED_THUNDERSHOWERS = 47; // 孤立雷暴

    /**
     * Maps an incoming weather code to the watch's weather code; unmapped codes pass through unchanged.
     *
     * @param weatherCode incoming weather code
     * @return watch weather code
     */
    public static int convertWeatherCode(int weatherCode) {
        // The default label sits first, but Java still checks every case before falling back to
        // it. A Weather code with no case comes back unchanged, and the watch reads it as
        // whichever code shares that number.
        switch (weatherCode) {
            default:
                return weatherCode;
            // Case labels must be distinct compile-time constants, so a new case whose Weather
            // value equals an existing one fails to compile.
            case Weather.SUNNY:
                return WeatherCode.SUNNY;
            // CLEAR maps to 31, FAIR to 34 and FAIR_FOREIGN to 33.
            case Weather.CLEAR:
                return WeatherCode.CLEAR_NIGHT;
            case Weather.FAIR:
                return WeatherCode.FAIR_DAY;
            case Weather.FAIR_FOREIGN:
                return WeatherCode.FAIR_NIGHT;
            // CLOUDY and OVERCAST both become 26.
            case Weather.CLOUDY:
            case Weather.OVERCAST:
                return WeatherCode.CLOUDY;
            // PARTLY_CLOUDY gives 44 and PARTLY_CLOUDY1 gives 30; MOSTLY_CLOUDY gives 28 and
            // MOSTLY_CLOUDY1 gives 27.
            case Weather.PARTLY_CLOUDY:
                return WeatherCode.PARTLY_CLOUDY;
            case Weather.PARTLY_CLOUDY1:
                return WeatherCode.PARTLY_CLOUDY_DAY;
            case Weather.MOSTLY_CLOUDY:
                return WeatherCode.MOSTLY_CLOUDY_DAY;
            case Weather.MOSTLY_CLOUDY1:
                return WeatherCode.MOSTLY_CLOUDY_NIGHT;
            // SHOWER maps to 11, and THUNDERSHOWER maps to 38 rather than to the watch's
            // THUNDERSHOWERS (45).
            case Weather.SHOWER:
                return WeatherCode.SHOWERS;
            case Weather.THUNDERSHOWER:
                return WeatherCode.SCATTERED_THUNDERSTORMS;
            case Weather.THUNDERSHOWER_WITH_HAI:
                return WeatherCode.MIXED_RAIN_AND_HAIL;
            // Light rain becomes DRIZZLE (9), while moderate and heavy rain both become
            // SCATTERED_SHOWERS (40).
            case Weather.LIGHT_RAIN:
                return WeatherCode.DRIZZLE;
            case Weather.MODERATE_RAIN:
                return WeatherCode.SCATTERED_SHOWERS;
            case Weather.HEAVY_RAIN:
                return WeatherCode.SCATTERED_SHOWERS;
            case Weather.STORM:
                return WeatherCode.THUNDERSTORMS;
            // Heavy and severe storms share SEVERE_THUNDERSTORMS (3), while a plain STORM above
            // maps to THUNDERSTORMS (4).
            case Weather.HEAVY_STORM:
            case Weather.SEVERE_STORM:
                return WeatherCode.SEVERE_THUNDERSTORMS;
            case Weather.ICE_RAIN:
                return WeatherCode.FREEZING_RAIN;
            case Weather.SLEET:
                return WeatherCode.MIXED_RAIN_AND_SNOW;
            // Snow maps by intensity: flurry to 46, light to 13, moderate to 16, heavy to 41 and
            // snowstorm to 15.
            case Weather.SNOW_FLURRY:
                return WeatherCode.SNOW_SHOWERS;
            case Weather.LIGHT_SNOW:
                return WeatherCode.SNOW_FLURRIES;
            case Weather.MODERATE_SNOW:
                return WeatherCode.SNOW;
            case Weather.HEAVY_SNOW:
                return WeatherCode.HEAVY_SNOW;
            case Weather.SNOWSTORM:
                return WeatherCode.BLOWING_SNOW;
            // All four dust and sand codes collapse to DUST (19).
            case Weather.DUST:
                return WeatherCode.DUST;
            case Weather.SAND:
                return WeatherCode.DUST;
            case Weather.DUST_STORM:
                return WeatherCode.DUST;
            case Weather.SANDSTORM:
                return WeatherCode.DUST;
            case Weather.FOGGY:
                return WeatherCode.FOGGY;
            case Weather.HAZE:
                return WeatherCode.HAZE;
            case Weather.WINDY:
                return WeatherCode.WINDY;
            case Weather.BLUSTERY:
                return WeatherCode.BLUSTERY;
            case Weather.HURRICANE:
                return WeatherCode.HURRICANE;
            case Weather.TROPICAL_STORM:
                return WeatherCode.TROPICAL;
            case Weather.TORNADO:
                return WeatherCode.TORNADO;
            case Weather.COLD:
                return WeatherCode.COLD;
            case Weather.HOT:
                return WeatherCode.HOT;
            // UNKNOWN is shown as SUNNY (32) instead of passing through.
            case Weather.UNKNOWN:
                return WeatherCode.SUNNY;

        }
    }
}
