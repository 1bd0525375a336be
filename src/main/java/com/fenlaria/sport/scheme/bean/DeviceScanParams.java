/*
 * Carries one DeviceTypeListVO product model through a plain getter and setter, with no checks,
 * and it stays null until set.
 */
package com.fenlaria.sport.scheme.bean;

import com.fenlaria.sport.persistence.bean.DeviceTypeListVO;

public class DeviceScanParams {

    /**
     * 产品型号
     */
    private DeviceTypeListVO productModel;

    public DeviceTypeListVO getProductModel() {
        return productModel;
    }

    public void setProductModel(DeviceTypeListVO productModel) {
        this.productModel = productModel;
    }

}
