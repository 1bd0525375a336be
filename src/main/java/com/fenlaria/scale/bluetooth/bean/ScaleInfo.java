/*
 * Holds one scale reading: weight, omega value, MAC address and lock state, plus whether the
 * device is of weight or body-fat style. equals, hashCode and toString all cover these five
 * fields.
 */
package com.fenlaria.scale.bluetooth.bean;

import java.util.Objects;

public class ScaleInfo {

    /**
     * 设备风格，精细体重，或者简易体重
     */
    public static final int DEVICE_STYLE_WEIGHT = 0;

    /**
     * 设备风格，精细体重，或者简易体重
     */
    public static final int DEVICE_STYLE_AXUNGE = DEVICE_STYLE_WEIGHT + 1;

    /**
     * Set by callers; nothing here limits its unit or range.
     */
    private float weight;

    private float omega;

    private String macAddress;

    private boolean isLocked;

    /**
     * 设备风格，精细体脂, 或者简易体重
     */
    private int style;

    public float getWeight() {
        return weight;
    }

    public void setWeight(final float weight) {
        this.weight = weight;
    }

    public float getOmega() {
        return omega;
    }

    public void setOmega(final float omega) {
        this.omega = omega;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(final String macAddress) {
        this.macAddress = macAddress;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(final boolean locked) {
        isLocked = locked;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(final int style) {
        this.style = style;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final ScaleInfo scaleInfo = (ScaleInfo) o;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
        // matches the boxed Float hashing in hashCode.
        return Float.compare(scaleInfo.weight, weight) == 0 &&
                Float.compare(scaleInfo.omega, omega) == 0 &&
                isLocked == scaleInfo.isLocked &&
                style == scaleInfo.style &&
                Objects.equals(macAddress, scaleInfo.macAddress);
    }

    @Override
    public int hashCode() {
        // Boxes the floats as Float, whose hash follows the same rules as Float.compare in equals.
        return Objects.hash(weight, omega, macAddress, isLocked, style);
    }

    @Override
    public String toString() {
        return "ScaleInfo{" +
                "weight=" + weight +
                ", omega=" + omega +
                ", macAddress='" + macAddress + '\'' +
                ", isLocked=" + isLocked +
                ", style=" + style +
                '}';
    }
}
