/*
 * Device-type entry with ten string fields, including code, name, image and box-image URLs,
 * default style, type and weight. Getters and setters pass values through unchanged, with no
 * conversion or defaults. Weight stays a string, so any numeric sorting or comparison is left to
 * the caller.
 */
package com.fenlaria.sport.persistence.bean;

public class DeviceTypeListVO {
    private  String code;
    private  String description;
    /**
     * Kept as text; nothing here checks it against any style list.
     */
    private  String defaultStyleId;
    private  String name;
    private  String thume;
    private  String boxImage;

    private  String deviceType;
    private  String weight;
    private  String deviceDescribe;

    private  String applyCode;


    public String getApplyCode() {
        return applyCode;
    }

    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    public String getDeviceDescribe() {
        return deviceDescribe;
    }

    public void setDeviceDescribe(String deviceDescribe) {
        this.deviceDescribe = deviceDescribe;
    }

    public  String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBoxImage() {
        return boxImage;
    }

    public void setBoxImage(String boxImage) {
        this.boxImage = boxImage;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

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

    public String getThume() {
        return thume;
    }

    public void setThume(String thume) {
        this.thume = thume;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDefaultStyleId() {
        return defaultStyleId;
    }

    public void setDefaultStyleId(String defaultStyleId) {
        this.defaultStyleId = defaultStyleId;
    }
}
