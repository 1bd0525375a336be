/*
 * Holds one bound device's listing data as public String fields with no methods, so every value,
 * including the counts and the use state, is text and starts as null.
 */
package com.fenlaria.sport.persistence.bean.v3;

public class BindDeviceListVo {

    public String abnormalCount;
    public String bindDeviceDate;
    public String brandName;
    public String deviceFirstUseTime;
    public String deviceType;
    public String manualAbnormalCount;
    public String manualNormalCount;
    public String normalCount;
    public String recentMeasureTime;
    public String sn;
    public String styleId;
    public String styleImage;//设备图片
    public String styleName;
    public String useState;//设备的使用状态，2：正常使用中，3.闲置
    public String userId;
}
