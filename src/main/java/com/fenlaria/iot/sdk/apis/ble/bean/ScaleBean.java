/*
 * Mutable holder for one scale reading: weight, impedance, and whether the weight is locked. The
 * fields stay false and 0 until they are set.
 */
package com.fenlaria.iot.sdk.apis.ble.bean;

/**
 * 描述：体脂秤测量数据
 */
public class ScaleBean {
    // 体重是否已锁定
    private boolean locked;
    // 阻抗
    private float omega;
    private float weight;

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public float getOmega() {
        return omega;
    }

    public void setOmega(float omega) {
        this.omega = omega;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
