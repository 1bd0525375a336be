/*
 * Holds current weather plus optional hourly and daily forecasts. Three constructors fill
 * different subsets. The five-argument one sets unit, current, min, max and type. The
 * eight-argument one sets current, min, weatherCode, place, humidity, wind and feeling. The
 * Builder one copies every field. Fields that a constructor leaves alone stay at Java defaults of
 * 0 or null, whereas the Builder supplies sentinels such as -1 and -1000, so which constructor
 * made an instance changes how an unset field reads.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * 天气较复杂参数
 */
public class WeatherDataEx implements Serializable {

    /** 天气单位 */
    public int unit;
    /** 当前温度 */
    public int current;
    /** 最低温度 */
    public int min;
    /** 最高温度 */
    public int max;
    /** 天气类型 */
    public int type;
    /** 天气代码 */
    public int weatherCode;
    /** 地点 */
    public String place;
    /** 湿度 */
    public int humidity;
    /** 风速 */
    public int windSpeed;
    /** 风向 */
    public float windDirection;
    /** 体感温度 */
    public int feeling;
    /** 空气质量 */
    public int airQuality;
    /** 每小时温度 */
    public List<int[]> hourlyTemperatureList;
    /** 每小时天气类型 */
    public List<int[]> hourlyWeatherCodeList;
    /** 每天信息 */
    public List<DailyInfo> dailyInfoList;

    /**
     * weatherCode, place, humidity, wind, feeling, airQuality and all lists stay at 0 or null.
     */
    public WeatherDataEx(int unit, int current, int min, int max, int type) {
        this.unit = unit;
        this.current = current;
        this.min = min;
        this.max = max;
        this.type = type;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through.
     */
    public void setDailyInfoList(List<DailyInfo> dailyInfoList) {
        this.dailyInfoList = dailyInfoList;
    }

    /**
     * Unit, max, type and airQuality stay 0 here, which reads as an ordinary value rather than a
     * builder sentinel.
     */
    public WeatherDataEx(int current, int min, int weatherCode, String place, int humidity, int windSpeed, float windDirection, int feeling) {
        this.current = current;
        this.min = min;
        this.weatherCode = weatherCode;
        this.place = place;
        this.humidity = humidity;
        this.windSpeed = windSpeed;
        this.windDirection = windDirection;
        this.feeling = feeling;
    }

    /**
     * The list fields are shared with the builder, not copied.
     */
    public WeatherDataEx(Builder builder) {
        this.unit = builder.unit;
        this.current = builder.current;
        this.min = builder.min;
        this.max = builder.max;
        this.type = builder.type;
        this.weatherCode = builder.weatherCode;
        this.place = builder.place;
        this.humidity = builder.humidity;
        this.windSpeed = builder.windSpeed;
        this.windDirection = builder.windDirection;
        this.feeling = builder.feeling;
        this.airQuality = builder.airQuality;
        this.hourlyTemperatureList = builder.hourlyTemperatureList;
        this.hourlyWeatherCodeList = builder.hourlyWeatherCodeList;
        this.dailyInfoList = builder.dailyInfoList;
    }

    @Override
    public String toString() {
        // The hourly lists hold int arrays, whose default toString shows type and hash rather than
        // the numbers. DailyInfo has no toString either, so those parts print as identities.
        return "WeatherDataEx{" +
                "天气单位=" + unit +
                ", 当前温度=" + current +
                ", 最低温度=" + min +
                ", 最高温度=" + max +
                ", 天气类型=" + type +
                ", 天气代码=" + weatherCode +
                ", 地点='" + place + '\'' +
                ", 湿度=" + humidity +
                ", 风速=" + windSpeed +
                ", 风向=" + windDirection +
                ", 体感温度=" + feeling +
                ", 空气质量=" + airQuality +
                ", 每小时温度=" + hourlyTemperatureList +
                ", 每小时天气类型=" + hourlyWeatherCodeList +
                ", 每天信息=" + dailyInfoList +
                '}';
    }

    /**
     * Fields are private and set only through chained setters. The class has only the implicit
     * public constructor, and each build() creates a new instance from the current values.
     */
    public static class Builder {

        private int unit = -1;
        /**
         * Temperature fields default to -1000 rather than -1, leaving -1 usable as a reading; the
         * other numeric fields default to -1 and place to null.
         */
        private int current = -1000;
        private int min = -1000;
        private int max = -1000;
        private int type = -1;
        private int weatherCode = -1;
        private String place;
        private int humidity = -1;
        private int windSpeed = -1;
        private float windDirection = -1.0f;
        private int feeling = -1000;
        private int airQuality = -1;
        private List<int[]> hourlyTemperatureList = null;
        private List<int[]> hourlyWeatherCodeList = null;
        private List<DailyInfo> dailyInfoList = null;

        /**
         * Fields that were never set carry the defaults above into the instance.
         */
        public WeatherDataEx build() {
            return new WeatherDataEx(this);
        }

        /**
         * @param unit 天气单位
         */
        public Builder unit(int unit) {
            this.unit = unit;
            return this;
        }

        /**
         * @param current 当前温度
         */
        public Builder current(int current) {
            this.current = current;
            return this;
        }

        /**
         * @param place 地点
         */
        public Builder place(String place) {
            this.place = place;
            return this;
        }

        /**
         * @param min 最低温度
         */
        public Builder min(int min) {
            this.min = min;
            return this;
        }

        /**
         * @param max 最高温度
         */
        public Builder max(int max) {
            this.max = max;
            return this;
        }

        /**
         * @param type 天气类型
         */
        public Builder type(int type) {
            this.type = type;
            return this;
        }

        /**
         * @param weatherCode 天气代码
         */
        public Builder weatherCode(int weatherCode) {
            this.weatherCode = weatherCode;
            return this;
        }

        /**
         * @param humidity 湿度
         */
        public Builder humidity(int humidity) {
            this.humidity = humidity;
            return this;
        }

        /**
         * @param windSpeed 风速
         */
        public Builder windSpeed(int windSpeed) {
            this.windSpeed = windSpeed;
            return this;
        }

        /**
         * @param windDirection 风向
         */
        public Builder windDirection(float windDirection) {
            this.windDirection = windDirection;
            return this;
        }

        /**
         * @param feeling 体感温度
         */
        public Builder feeling(int feeling) {
            this.feeling = feeling;
            return this;
        }

        /**
         * @param airQuality 空气质量
         */
        public Builder airQuality(int airQuality) {
            this.airQuality = airQuality;
            return this;
        }

        /**
         * @param hourlyTemperatureList 每小时温度
         */
        public Builder hourlyTemperatureList(List<int[]> hourlyTemperatureList) {
            // The layout of each int array is not checked, and the list is stored without copying.
            this.hourlyTemperatureList = hourlyTemperatureList;
            return this;
        }

        /**
         * @param hourlyWeatherCodeList 每小时天气类型
         */
        public Builder hourlyWeatherCodeList(List<int[]> hourlyWeatherCodeList) {
            this.hourlyWeatherCodeList = hourlyWeatherCodeList;
            return this;
        }

        /**
         * @param dailyInfoList 每天信息
         */
        public Builder dailyInfoList(List<DailyInfo> dailyInfoList) {
            // The list reference is kept as given; null is the default.
            this.dailyInfoList = dailyInfoList;
            return this;
        }
    }


    /**
     * One day's forecast entry: day, weather code and the low and high temperatures. All four are
     * set by the four-argument constructor or left at 0.
     */
    public static class DailyInfo implements Serializable {
        public int day;
        public int weatherCode;
        public int min;
        public int max;

        public DailyInfo() {
        }

        /**
         * Argument order is day, weatherCode, min, max; all four are ints, so a wrong order still
         * compiles.
         */
        public DailyInfo(int day, int weatherCode, int min, int max) {
            this.day = day;
            this.weatherCode = weatherCode;
            this.min = min;
            this.max = max;
        }
    }

}
