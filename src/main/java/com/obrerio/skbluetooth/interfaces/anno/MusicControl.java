package com.obrerio.skbluetooth.interfaces.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 音乐控制策略
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MusicControl {
    /**
     * These are the same 0x00 to 0x06 values that handleMusicControl reads from byte 1.
     */
    int PAUSE = 0x00;   //暂停播放
    int STOP = 0x01;   //停止播放
    int PLAY = 0x02;   //播放
    int PREV = 0x03;   //上一首
    int NEXT = 0x04;   //下一首
    int VOL_UP = 0x05;  //音乐变大
    int VOLUME_DOWN = 0x06;   //音量变小
}
