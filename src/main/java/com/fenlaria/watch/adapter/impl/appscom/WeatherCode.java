package com.fenlaria.watch.adapter.impl.appscom;

/**
 * Watch-side weather codes, 0 to 47. convertWeatherCode maps incoming codes onto them.
 */
public class WeatherCode {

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
        // Only 0 to 38 and 99 are remapped. Any other value, e.g. 40, comes back unchanged and is
        // then taken as the watch code of that number, here SCATTERED_SHOWERS. Several inputs
        // share one output: 4 and 9 give CLOUDY (26), 14 and 15 give SCATTERED_SHOWERS (40), 17
        // and 18 give SEVERE_THUNDERSTORMS (3), and 26 to 29 all give DUST (19).
        switch (weatherCode) {
            // A default placed first still applies only when no case matches, so its position
            // changes nothing.
            default:
                return weatherCode;
            case 0:
                return WeatherCode.SUNNY;
            case 1:
                return WeatherCode.CLEAR_NIGHT;
            case 2:
                return WeatherCode.FAIR_DAY;
            case 3:
                return WeatherCode.FAIR_NIGHT;
            case 4:
            case 9:
                return WeatherCode.CLOUDY;
            case 5:
                return WeatherCode.PARTLY_CLOUDY;
            case 6:
                return WeatherCode.PARTLY_CLOUDY_DAY;
            case 7:
                return WeatherCode.MOSTLY_CLOUDY_DAY;
            case 8:
                return WeatherCode.MOSTLY_CLOUDY_NIGHT;
            case 10:
                return WeatherCode.SHOWERS;
            case 11:
                return WeatherCode.SCATTERED_THUNDERSTORMS;
            case 12:
                return WeatherCode.MIXED_RAIN_AND_HAIL;
            case 13:
                return WeatherCode.DRIZZLE;
            case 14:
                return WeatherCode.SCATTERED_SHOWERS;
            case 15:
                return WeatherCode.SCATTERED_SHOWERS;
            case 16:
                return WeatherCode.THUNDERSTORMS;
            case 17:
            case 18:
                return WeatherCode.SEVERE_THUNDERSTORMS;
            case 19:
                return WeatherCode.FREEZING_RAIN;
            case 20:
                return WeatherCode.MIXED_RAIN_AND_SNOW;
            case 21:
                return WeatherCode.SNOW_SHOWERS;
            case 22:
                return WeatherCode.SNOW_FLURRIES;
            case 23:
                return WeatherCode.SNOW;
            case 24:
                return WeatherCode.HEAVY_SNOW;
            case 25:
                return WeatherCode.BLOWING_SNOW;
            case 26:
                return WeatherCode.DUST;
            case 27:
                return WeatherCode.DUST;
            case 28:
                return WeatherCode.DUST;
            case 29:
                return WeatherCode.DUST;
            case 30:
                return WeatherCode.FOGGY;
            case 31:
                return WeatherCode.HAZE;
            case 32:
                return WeatherCode.WINDY;
            case 33:
                return WeatherCode.BLUSTERY;
            case 34:
                return WeatherCode.HURRICANE;
            case 35:
                return WeatherCode.TROPICAL;
            case 36:
                return WeatherCode.TORNADO;
            case 37:
                return WeatherCode.COLD;
            case 38:
                return WeatherCode.HOT;
            // 99 gives SUNNY, the same as 0.
            case 99:
                return WeatherCode.SUNNY;

        }
    }
}
