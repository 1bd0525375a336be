package com.fenlaria.scale.bluetooth.protocol.ts;

import com.fenlaria.scale.bluetooth.bean.ScaleInfo;

/**
 * Profile bit 5: a weight-only scale or a body-fat scale, as the ScaleInfo style.
 */
public enum Message_Device_Type {
    DEVICE_WEIGHT(ScaleInfo.DEVICE_STYLE_WEIGHT),
    DEVICE_AXUNGE(ScaleInfo.DEVICE_STYLE_AXUNGE);

    private int type;

    Message_Device_Type(int type) {
        this.type = type;
    }

    public static Message_Device_Type valueOf(int profile) {
        switch (profile) {
            case 0:
                return DEVICE_WEIGHT;
            case 1:
                return DEVICE_AXUNGE;
            default:
                throw new IllegalArgumentException("invalid value");
        }
    }

    /**
     * ScaleInfo.DEVICE_STYLE_WEIGHT or ScaleInfo.DEVICE_STYLE_AXUNGE.
     */
    public int getType() {
        return type;
    }
}
