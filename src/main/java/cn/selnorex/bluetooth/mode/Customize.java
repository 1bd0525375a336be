/*
 * Plain holder for one custom quick reply: index, crc value and reply text, all set by the
 * constructor.
 */
package cn.selnorex.bluetooth.mode;

/**
 * 一条自定义快捷回复
 */
public class Customize {
    public int index;
    public int crc;
    public String content;

    public Customize(int index, int crc, String content) {
        this.index = index;
        this.crc = crc;
        this.content = content;
    }
}
