/*
 * Adds weather preferences to the shared preference helpers: the chosen location, stored as Gson
 * JSON, and a boolean flag that picks between the located place and the place chosen in settings.
 */
package com.fenlaria.sport.persistence.prefs;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.fenlaria.sport.persistence.bean.WeatherLocation;

public class IOTSPUtil extends SharedPreferencesUtils {

    public static class Const {
        public static final String SP_WEATHER_LOCATION = "sp_weather_location";
        public static final String SP_WEATHER_CHOICE = "sp_weather_choice";
    }

    /**
     * 设置天气位置
     *
     * @param location 位置
     */
    public static void setWeatherLocation(WeatherLocation location) {
        // Serialises with a new Gson on each call; the write is synchronous because the parent
        // commits it.
        putString(Const.SP_WEATHER_LOCATION, new Gson().toJson(location));
    }

    /**
     * 获取天气位置
     *
     * @return 当前选择的天气地址
     */
    @Nullable
    public static WeatherLocation getWeatherLocation() {
        // Returns null when nothing was ever stored; otherwise the stored JSON is parsed back into
        // a WeatherLocation.
        String json = getString(Const.SP_WEATHER_LOCATION, null);
        return null == json ? null : new Gson().fromJson(json, WeatherLocation.class);
    }

    /**
     * 设置喜欢的天气，用以选择哪个天气城市在首页显示
     *
     * @param b true是当前定位的地理位置，false为设置中选择的位置
     */
    public static void setFavWeather(boolean b) {
        putBoolean(Const.SP_WEATHER_CHOICE, b);
    }

    /**
     * 是否选择当前定位的地区的天气
     *
     * @return 布尔值
     */
    public static boolean isFavWeather() {
        // Defaults to false when unset, which selects the location picked in settings.
        return getBoolean(Const.SP_WEATHER_CHOICE, false);
    }

}
