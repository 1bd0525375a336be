/*
 * Wraps an AMapLocation from the AMap location SDK, fixed at construction, alongside province,
 * city, district and coordinate strings. Those strings start null and are set separately, so they
 * are not filled from the location by this class.
 */
package com.fenlaria.iot.sdk.bean;

import com.amap.api.location.AMapLocation;

/**
 * 描述：定位结果
 */
public class LocationBean {
    private final AMapLocation location;
    private String province;
    private String city;
    private String district;
    /**
     * Latitude and longitude are kept here as strings, separately from any values inside location.
     */
    private String myLatitude;
    private String myLongitude;

    public LocationBean(AMapLocation location) {
        this.location = location;
    }

    public AMapLocation getLocation() {
        return location;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getMyLatitude() {
        return myLatitude;
    }

    public void setMyLatitude(String myLatitude) {
        this.myLatitude = myLatitude;
    }

    public String getMyLongitude() {
        return myLongitude;
    }

    public void setMyLongitude(String myLongitude) {
        this.myLongitude = myLongitude;
    }
}
