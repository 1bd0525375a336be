/*
 * Plain holder for one reply, keyed by index. crc is stored exactly as given and is not computed
 * here.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;

/**
 * 一条自定义快捷回复
 */
public class CustomizeReply implements Serializable {
    public int index;
    public int crc;
    public String content;

    public CustomizeReply(int index, int crc, String content) {
        this.index = index;
        this.crc = crc;
        this.content = content;
    }
}
