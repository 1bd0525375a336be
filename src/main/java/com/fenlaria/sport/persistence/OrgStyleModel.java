package com.fenlaria.sport.persistence;

/**
 * 设备款式, an element of the getOrgStyleModel response.
 */
public class OrgStyleModel {

    public String brandName;

    public String seriesName;

    public String styleName;

    public String boxImage;

    /**
     * 1 watch, 2 scale, 3 to 5 devices bound through a web page
     */
    public int deviceType;
}
