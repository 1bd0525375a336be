/*
 * Plain holder of a city's name and code, together with the name and code of its province. Each of
 * the four fields has a getter and setter. name and code belong to the city itself, and the other
 * two to its province.
 */
package com.fenlaria.sport.persistence.entity;

/**
 * A city joined with its province, as CityDao returns it.
 */
public class CityTuple {

    private String name;

    private String code;

    private String provinceName;

    private String provinceCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }
}
