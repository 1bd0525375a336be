package com.obrerio.skbluetooth.interfaces.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 推送信息类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MsgType {
    /**
     * Push message categories as protocol bytes, contiguous from 0x00 to 0x0C. Add new sources
     * after the last value.
     */
    int IN_CALL = 0x00;  // 来电
    int MSG = 0x01;  // 短信
    int WECHAT = 0x02;  // 微信
    int QQ = 0x03;  // QQ
    int QIAN_NIU = 0x04;  // 钱牛
    int FACEBOOK = 0x05;  // FaceBook
    int TWITTER = 0x06;  // 推特
    int WHATSAPP = 0x07;  // WhatsApp
    int LINKED = 0x08;  // 领英
    int SKYPE = 0x09;  // Skype
    int LINE = 0x0A;  // Line
    int KAKAO_TALK = 0x0B;  // Kakao talk
    int SOU_LIAN = 0x0C;  // Sou Lian
}
