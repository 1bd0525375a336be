/*
 * Integer codes that identify watch responses by kind: real-time and history data, battery, bind,
 * and camera control.
 */
package com.fenlaria.watch.adapter.impl.kct;

public class ResponseType {
    //实时步数
    public static final int TYPE_REAL_STEPS = -84;
    //实时心率
    public static final int TYPE_REAL_HEART = -85;
    //历史睡眠
    public static final int TYPE_HIS_SLEEP = -94;
    //历史步数
    public static final int TYPE_HIS_STEPS = -93;
    //历史心率
    public static final int TYPE_HIS_HEART_RATE = -92;
    //历史运动
    public static final int TYPE_HIS_SPORTS = 17480192;
    //电池电量
    public static final int TYPE_BATTERY_LIFE = 65;
    //绑定
    public static final int TYPE_BIND_DEV_PACK = 69;
    //打开拍照
    public static final int TYPE_OPEN_CAMERA = 70;

    /**
     * Follows the open-camera code and carries no comment of its own.
     */
    public static final int TYPE_TAKE_PHOTO = 71;
}
