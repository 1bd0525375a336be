/*
 * Has no constructor of its own, so every instance starts with type 0.
 */
package com.fenlaria.sport.persistence.request;

public class DeviceTypeListReq {
    public int type = 0;
}
