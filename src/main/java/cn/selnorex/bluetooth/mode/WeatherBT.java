/*
 * Holds weather data and encodes it for the device in two layouts. getBytes gives the fixed
 * five-byte short layout, and getExBytes starts with those same five bytes. It then appends extra
 * metrics, a length-prefixed place name, two hourly lists flattened behind count bytes, and a
 * counted list of daily forecasts. The public constructor fills only the short-layout fields,
 * while the private Builder-fed constructor chains to it and then copies the rest. A WeatherBT
 * made directly therefore has a null place and null lists, and getExBytes writes zero lengths and
 * counts for them.
 */
package cn.selnorex.bluetooth.mode;

import cn.selnorex.bluetooth.util.ByteUtils2;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * 天气。简单形式只有 unit/current/min/max/type，Builder 形式带地点、小时和多日预报
 */
public class WeatherBT {
    public int unit;
    public int current;
    public String place;
    public int min;
    public int max;
    public int type;
    public int weatherCode;
    public int humidity;
    public int windSpeed;
    public float windDirection;
    public int feeling;
    public int airQuality;
    public List<int[]> hourlyTemperatureList;
    public List<int[]> hourlyWeatherCodeList;
    public List<DailyInfo> dailyInfoList;

    /**
     * Fills only the short-layout fields; all other fields stay at 0, 0.0f or null.
     */
    public WeatherBT(int unit, int current, int min, int max, int type) {
        this.unit = unit;
        this.current = current;
        this.min = min;
        this.max = max;
        this.type = type;
    }

    /**
     * Chains to the public constructor for the five short fields first; the lists are then shared
     * by reference with the builder.
     */
    private WeatherBT(Builder builder) {
        this(builder.unit, builder.current, builder.min, builder.max, builder.type);
        this.place = builder.place;
        this.weatherCode = builder.weatherCode;
        this.humidity = builder.humidity;
        this.windSpeed = builder.windSpeed;
        this.windDirection = builder.windDirection;
        this.feeling = builder.feeling;
        this.airQuality = builder.airQuality;
        this.hourlyTemperatureList = builder.hourlyTemperatureList;
        this.hourlyWeatherCodeList = builder.hourlyWeatherCodeList;
        this.dailyInfoList = builder.dailyInfoList;
    }

    /**
     * 简单形式 5 字节：unit current min max type（温度为有符号字节）
     */
    public byte[] getBytes() {
        // Each cast keeps the low 8 bits: -5 is written as 0xFB, and 130 becomes 0x82, which reads
        // back as -126 if treated as signed.
        return new byte[]{(byte) unit, (byte) current, (byte) min, (byte) max, (byte) type};
    }

    /**
     * 扩展形式：简单形式 5 字节，weatherCode humidity windSpeed windDirection(2) feeling airQuality，
     * 地点(长度+UTF-8)，小时温度数(n)+n 个温度，小时天气数(m)+m 个天气码，预报天数(k)+k×(day code min max)
     */
    public byte[] getExBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The five short-layout bytes come first, so both layouts agree on their first five
        // positions.
        out.write(getBytes(), 0, 5);
        // Each single metric keeps only its low byte, as ByteArrayOutputStream.write(int) does.
        out.write(weatherCode);
        out.write(humidity);
        out.write(windSpeed);
        // The direction is rounded to the nearest int and written as two bytes, low first: 270.6
        // becomes 271, written as 0F 01.
        out.write(ByteUtils2.intToBytes(Math.round(windDirection), 2), 0, 2);
        out.write(feeling);
        out.write(airQuality);
        // A null place writes a zero length and no bytes. Otherwise cutString trims it to at most
        // 32 bytes in the default charset, and getBytes() encodes it in that same charset, so the
        // length byte matches the bytes that follow.
        byte[] placeBytes = place == null ? new byte[0] : ByteUtils2.cutString(place, 32).getBytes();
        out.write(placeBytes.length);
        out.write(placeBytes, 0, placeBytes.length);
        // Temperatures are written before weather codes; each list is one count byte followed by
        // its values.
        writeHourly(out, hourlyTemperatureList);
        writeHourly(out, hourlyWeatherCodeList);
        // A null forecast list counts as zero days, so only the count byte 0 is written.
        int days = dailyInfoList == null ? 0 : dailyInfoList.size();
        out.write(days);
        for (int i = 0; i < days; i++) {
            DailyInfo info = dailyInfoList.get(i);
            // Each day takes four single bytes in the order day, code, min, max; three days add 12
            // bytes after the count.
            out.write(new byte[]{(byte) info.day, (byte) info.weatherCode, (byte) info.min, (byte) info.max}, 0, 4);
        }
        return out.toByteArray();
    }

    /**
     * Two passes over the list: the first sums the array lengths (a null array counts as 0) and
     * writes that total as one byte, and the second writes each value's low byte. For example,
     * [[20,21],[22]] writes 03 14 15 16, and a null list writes just 00.
     */
    private static void writeHourly(ByteArrayOutputStream out, List<int[]> list) {
        int count = 0;
        if (list != null) for (int[] values : list) count += values == null ? 0 : values.length;
        out.write(count);
        if (list == null) return;
        for (int[] values : list) {
            if (values == null) continue;
            for (int v : values) out.write(v);
        }
    }

    /**
     * One forecast day, written by getExBytes as four single bytes in field order.
     */
    public static class DailyInfo {
        public int day;
        public int weatherCode;
        public int min;
        public int max;

        public DailyInfo(int day, int weatherCode, int min, int max) {
            this.day = day;
            this.weatherCode = weatherCode;
            this.min = min;
            this.max = max;
        }
    }

    /**
     * Every field starts at zero or null, so unset metrics encode as 0 and unset lists as a count
     * of 0.
     */
    public static class Builder {
        private int unit;
        private int current;
        private String place;
        private int min;
        private int max;
        private int type;
        private int weatherCode;
        private int humidity;
        private int windSpeed;
        private float windDirection;
        private int feeling;
        private int airQuality;
        private List<int[]> hourlyTemperatureList;
        private List<int[]> hourlyWeatherCodeList;
        private List<DailyInfo> dailyInfoList;

        public Builder unit(int unit) { this.unit = unit; return this; }

        public Builder current(int current) { this.current = current; return this; }

        public Builder place(String place) { this.place = place; return this; }

        public Builder min(int min) { this.min = min; return this; }

        public Builder max(int max) { this.max = max; return this; }

        public Builder type(int type) { this.type = type; return this; }

        public Builder weatherCode(int weatherCode) { this.weatherCode = weatherCode; return this; }

        public Builder humidity(int humidity) { this.humidity = humidity; return this; }

        public Builder windSpeed(int windSpeed) { this.windSpeed = windSpeed; return this; }

        public Builder windDirection(float windDirection) { this.windDirection = windDirection; return this; }

        public Builder feeling(int feeling) { this.feeling = feeling; return this; }

        public Builder airQuality(int airQuality) { this.airQuality = airQuality; return this; }

        public Builder hourlyTemperatureList(List<int[]> list) { this.hourlyTemperatureList = list; return this; }

        public Builder hourlyWeatherCodeList(List<int[]> list) { this.hourlyWeatherCodeList = list; return this; }

        public Builder dailyInfoList(List<DailyInfo> list) { this.dailyInfoList = list; return this; }

        public WeatherBT build() {
            return new WeatherBT(this);
        }
    }
}
