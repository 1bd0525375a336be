package com.obrerio.skbluetooth.interfaces.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 运动类型定义
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SportType {
    /**
     * Sport codes run from 0x00 to 0x13 without gaps, twenty types in all. Each is one protocol
     * byte, so keep existing values and append new sports after 0x13.
     */
    int USE_SPORT_SWIMMING = 0x00;    // 游泳
    int USE_SPORT_SKIPPING = 0x01;    // 跳绳
    int USE_SPORT_YOGA = 0x02;    // 瑜伽
    int USE_SPORT_WALKING = 0x03;    // 走路
    int USE_SPORT_FOOTBALL = 0x04;    // 足球
    int USE_SPORT_BASKETBALL = 0x05;    // 篮球
    int USE_SPORT_BASEBALL = 0x06;    // 棒球
    int USE_SPORT_MOUNTAINEERING = 0x07;    // 登山
    int USE_SPORT_ROWING = 0x08;    // 划船
    int USE_SPORT_TREADMILL = 0x09;    // 跑步机
    int USE_SPORT_ELLIPTICAL = 0x0A;    // 椭圆机
    int USE_SPORT_RUNNING = 0x0B;    // 跑步
    int USE_SPORT_SPINNING = 0x0C;    // 动感单车
    int USE_SPORT_BIKE_RIDING = 0x0D;    // 自行车
    int USE_SPORT_GOLF = 0x0E;    // 高尔夫
    int USE_SPORT_FREE_TRAINING = 0x0F;    // 自由训练
    int USE_SPORT_TABLE_TENNIS = 0x10;    // 乒乓球
    int USE_SPORT_BADMINTON = 0x11;    // 羽毛球
    int USE_SPORT_RUGBY = 0x12;    // 橄榄球
    int USE_SPORT_VOLLEYBALL = 0x13;    // 排球
}
