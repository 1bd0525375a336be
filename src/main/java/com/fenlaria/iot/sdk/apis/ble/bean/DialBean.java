/*
 * Dial bean that adds nothing to DialVo beyond a public no-argument constructor.
 */
package com.fenlaria.iot.sdk.apis.ble.bean;

import com.fenlaria.sport.persistence.bean.DialVo;

/**
 * 描述：表盘
 */
public class DialBean extends DialVo {

    public DialBean() {

    }
}
