package com.fenlaria.sport.persistence.bean;

import com.fenlaria.watch.adapter.bean.data.Weather;

/**
 * 天气vo类
 */
public class WeatherVO extends Weather {
}
