/*
 * Models the weather data Gson reads: today's entry under "nowDayWeather" and later days under
 * "moreDayWeathers". The int constants give a weather code table from 0 to 38, plus UNKNOWN.
 * DailyInfo keeps every value as a string and parses it on each getter call. The weather code and
 * text switch between day and night fields at 18:00 local time.
 */
package com.fenlaria.watch.adapter.bean.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.List;

public class Weather {
    /**
     * 99 lies outside the 0 to 38 range that the named conditions use.
     */
    public static final int UNKNOWN = 99;

    public static final int SUNNY = 0;
    public static final int CLEAR = 1;

    public static final int FAIR = 2;
    public static final int FAIR_FOREIGN = 3;

    public static final int CLOUDY = 4;

    public static final int PARTLY_CLOUDY = 5;
    public static final int PARTLY_CLOUDY1 = 6;

    public static final int MOSTLY_CLOUDY = 7;
    public static final int MOSTLY_CLOUDY1 = 8;

    public static final int OVERCAST = 9;

    public static final int SHOWER = 10;

    public static final int THUNDERSHOWER = 11;

    public static final int THUNDERSHOWER_WITH_HAI = 12;

    public static final int LIGHT_RAIN = 13;
    public static final int MODERATE_RAIN = 14;
    public static final int HEAVY_RAIN = 15;

    public static final int STORM = 16;
    public static final int HEAVY_STORM = 17;
    public static final int SEVERE_STORM = 18;

    public static final int ICE_RAIN = 19;

    public static final int SLEET = 20;

    public static final int SNOW_FLURRY = 21;
    public static final int LIGHT_SNOW = 22;
    public static final int MODERATE_SNOW = 23;
    public static final int HEAVY_SNOW = 24;
    public static final int SNOWSTORM = 25;

    public static final int DUST = 26;
    public static final int SAND = 27;
    public static final int DUST_STORM = 28;
    public static final int SANDSTORM = 29;

    public static final int FOGGY = 30;
    public static final int HAZE = 31;

    public static final int WINDY = 32;
    public static final int BLUSTERY = 33;

    public static final int HURRICANE = 34;
    public static final int TROPICAL_STORM = 35;
    public static final int TORNADO = 36;
    public static final int COLD = 37;
    public static final int HOT = 38;

    @SerializedName("nowDayWeather")
    public DailyInfo currentDayInfo;
    @SerializedName("moreDayWeathers")
    public List<DailyInfo> otherDaysInfo;

    /**
     * Numbers arrive as strings, so each numeric getter parses on every call, and a bad value
     * throws at that point instead of when the JSON is read.
     */
    public static class DailyInfo {
        public String daytime;

        /**
         * Starts non-null, so getSportInfo returns an empty SportInfo when nothing replaces it.
         */
        public LifeMsg lifeMsg = new LifeMsg();

        public String dayWeather;
        public String dayWeatherCode;
        public String windDirectionDegree;
        public String windDirection;
        public String windPower;

        public String temperature;

        public String maxTemperature;
        public String minTemperature;

        public String nightWeather;
        public String nightWeatherCode;
        public String windSpeed;
        public String humidity;

        public String rainfall;
        public String feelsLike;
        public String visibility;

        public Address address;

        /**
         * Goes through getTemperature, so an empty or null field gives 0. Any other non-numeric
         * text still throws NumberFormatException.
         */
        public float getTemp() {
            return Float.parseFloat(getTemperature());
        }

        public String getTemperature() {
            // 这里要处理服务器字段为空的处理,getMaxTemperature()也是.

            return TextUtils.isEmpty(temperature) ? "0" : temperature;
        }

        public int getIntTemp() {
            // Rounds up: "21.2" gives 22 and "-3.5" gives -3.
            return (int) Math.ceil(getTemp());
        }

        public int getMinTemp() {
            // Rounds up the same way; an empty or null minimum counts as "0".
            return (int) Math.ceil(Double.parseDouble(getMinTemperature()));
        }

        public String getMinTemperature() {
            return TextUtils.isEmpty(minTemperature) ? "0" : minTemperature;
        }

        public String getMaxTemperature() {
            return TextUtils.isEmpty(maxTemperature) ? "0" : maxTemperature;
        }

        public int getMaxTemp() {
            return (int) Math.ceil(Double.parseDouble(getMaxTemperature()));
        }

        public String getPlace() {
            // Reads address with no null check. With cityName "A" and provinceName "B" the result
            // is "A B".
            return address.cityName + " " + address.provinceName;
        }

        public String getDistrict() {
            // The trim removes the trailing space when areaName is an empty string, leaving only
            // the city name.
            return (address.cityName + " " + address.areaName).trim();
        }

        /**
         * Unlike the temperature getters, this getter and the wind and feels-like getters below
         * have no default for an empty field, so a missing or empty value throws.
         */
        public int getHumidity() {
            return Integer.parseInt(humidity);
        }

        public float getWindDirectionDegree() {
            return Float.parseFloat(windDirectionDegree);
        }

        public int getWindSpeed() {
            return (int) Math.ceil(Double.parseDouble(windSpeed));
        }

        public int getFeelingTemp() {
            return (int) Math.ceil(Double.parseDouble(feelsLike));
        }

        /**
         * From 18:00 local time, this uses the night code, then the day code, then CLOUDY. Before
         * 18:00 it uses the day code, or CLOUDY if that is empty. Codes are parsed as doubles and
         * then truncated, so "4.0" gives 4.
         */
        public int getWeatherCode() {
            if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 18) {
                // 晚上

                if (TextUtils.isEmpty(nightWeatherCode) && !TextUtils.isEmpty(dayWeatherCode)) {
                    return (int) Double.parseDouble(dayWeatherCode);
                }

                if (!TextUtils.isEmpty(nightWeatherCode)) return (int) Double.parseDouble(nightWeatherCode);

                return CLOUDY;
            } else {
                // 早上

                if (TextUtils.isEmpty(dayWeatherCode)) return CLOUDY;
                return (int) Double.parseDouble(dayWeatherCode);
            }
        }

        /**
         * Uses the same 18:00 split as getWeatherCode but has no fallback, so it returns the raw
         * field, which may be null.
         */
        public String getWeather() {
            if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 18) {
                return nightWeather;
            }
            return dayWeather;
        }

        public SportInfo getSportInfo() {
            return lifeMsg.sport;
        }
    }

    public static class Address {
        public String areaName;
        public String areaCode;
        public String cityCode;
        public String cityName;
        public String path;
        public String provinceCode;
        public String provinceName;
    }

    public static class LifeMsg {
        public SportInfo sport = new SportInfo();
    }

    public static class SportInfo {

        public String details;
        public String brief;

    }
}
