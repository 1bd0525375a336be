package com.obrerio.skbluetooth.bean;

/**
 * 运动模式，比如跑步、步行、游泳等
 */
public enum SportMode {
    /**
     * 游泳
     */
    SWIMMING,
    /**
     * 跳绳
     */
    SKIPPING,
    /**
     * 瑜伽
     */
    YOGA,
    /**
     * 步行
     */
    WALKING,
    /**
     * 足球
     */
    FOOTBALL,
    /**
     * 篮球
     */
    BASKETBALL,
    /**
     * 棒球
     */
    BASEBALL,
    /**
     * 登山
     */
    MOUNTAINEERING,
    /**
     * 划船
     */
    ROWING,
    /**
     * 跑步机
     */
    TREADMILL,
    /**
     * 椭圆机
     */
    ELLIPTICAL,
    /**
     * 跑步
     */
    RUNNING,
    /**
     * 动感单车
     */
    SPINNING,
    /**
     * 骑行
     */
    BIKE_RIDDING,
    /**
     * 高尔夫
     */
    GOLF,
    /**
     * 自由训练
     */
    FREE_TRAINING,
    /**
     * 乒乓球
     */
    TABLE_TENNIS,
    /**
     * 羽毛球
     */
    BADMINTON,
    /**
     * 橄榄球
     */
    RUGBY,
    /**
     * 排球
     */
    VOLLEYBALL,
}
