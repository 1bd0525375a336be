package com.obrerio.skbluetooth.bean;

/**
 * 睡眠类型
 */
public enum SleepMode {
    /**
     * 未定义
     */
    UNDEFINED,

    /**
     * 深睡
     */
    DEEP,

    /**
     * 浅睡
     */
    LIGHT,

    /**
     * 清醒
     */
    AWAKE,

}
