/*
 * Weather query by either a location string or a longitude-latitude pair; each constructor fills
 * only its own fields and leaves the others null.
 */
package com.fenlaria.sport.persistence.request;

public class WeatherReq {
    public String longitude;//经度

    public String latitude;//纬度

    public String location;


    public WeatherReq() {
    }

    public WeatherReq(String location) {
        this.location = location;
    }

    /**
     * Longitude comes first, then latitude.
     */
    public WeatherReq(String longitude, String latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

}
