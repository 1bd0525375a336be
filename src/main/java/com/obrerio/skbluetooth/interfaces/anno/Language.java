package com.obrerio.skbluetooth.interfaces.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 语言类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Language {
    /**
     * These are single protocol bytes running from 0x00 to 0x10 without gaps. Keep existing codes
     * unchanged when adding a language.
     */
    int EN = 0x00;    //英语
    int ZH_CN = 0x01;    //中文_普通话
    int ES = 0x02;    //西班牙语
    int PT = 0x03;    //葡萄牙语
    int FR = 0x04;    //法语
    int DE = 0x05;    //德语
    int JP = 0x06;    //日语
    int RU = 0x07;    //俄语
    int PL = 0x08;    //波兰语
    int KR = 0x09;    //韩语
    int ZH_TW = 0x0A;    //中文(繁体)
    int AR = 0x0B;    //阿拉伯语
    int TH = 0x0C;    //泰语
    int MY = 0x0D;    //马来语
    int IN = 0x0E;    //印度语
    int TR = 0x0F;    //土耳其语
    int IT = 0x10;    //意大利语
}
