package com.fenlaria.sport.persistence.bean;

import android.text.TextUtils;

/**
 * The city chosen for the weather, stored as JSON by IOTSPUtil.
 */
public class WeatherLocation {
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Province and city joined by separator, leaving out an empty part and a city that repeats
     * the province (as for the municipalities).
     */
    public String getCombinedString(String separator) {
        if (TextUtils.isEmpty(provinceName) || TextUtils.equals(provinceName, cityName)) {
            return TextUtils.isEmpty(cityName) ? "" : cityName;
        }
        return TextUtils.isEmpty(cityName) ? provinceName : provinceName + separator + cityName;
    }
}
