/*
 * Plain holder for a dial's identifier, read and written through the public field.
 */
package com.fenlaria.iot.sdk.apis.ble.bean;

/**
 * 描述：表盘信息
 */
public class DialInfo {
    public String dialId;

}
