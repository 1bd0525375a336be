package com.obrerio.skbluetooth.bean;

/**
 * 远程控制指令
 */
public enum RemoteControlType {

    /**
     * 暂停播放
     */
    MUSIC_PAUSE,

    /**
     * 停止播放
     */
    MUSIC_STOP,

    /**
     * 开始播放
     */
    MUSIC_PLAY,

    /**
     * 上一首
     */
    MUSIC_PREV,

    /**
     * 下一首
     */
    MUSIC_NEXT,

    /**
     * 音量增加
     */
    MUSIC_VOL_UP,

    /**
     * 音量减少
     */
    MUSIC_VOLUME_DOWN,

    /**
     * 拍照
     */
    TAKE_PHOTO,

    /**
     * 查找手机
     */
    FIND_PHONE_ENABLE,

    /**
     * 停止查找手机
     */
    FIND_PHONE_DISABLE,

    /**
     * 接听电话
     */
    CALL_CONNECTED,

    /**
     * 拒接电话
     */
    CALL_REFUSE,

    /**
     * 请求获取GPS位置
     */
    GPS_ADDRESS,

    /**
     * 获取到GPS位置
     */
    GPS_LOCATION,

    /**
     * 电量不足提醒
     */
    LOW_BATTERY_REMIND,

    /**
     * 其他
     */
    UNKNOWN

}
