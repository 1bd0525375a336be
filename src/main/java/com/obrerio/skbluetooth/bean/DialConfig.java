/*
 * Mutable description of a watch dial: a shape code from the SHAPE_* constants, width and height,
 * a platform code and three extra bytes this class does not interpret.
 */
package com.obrerio.skbluetooth.bean;

public class DialConfig {

    public int shape;
    public static final int SHAPE_RECT = 1;
    public static final int SHAPE_ROUND = 2;
    public static final int SHAPE_ERR = 255;

    public int width;
    public int height;

    public int platform;
    /**
     * These platform numbers differ from Features: HUNTERSUN is 1 here and 2 there.
     */
    public static final int PLATFORM_REATEC = 0;//REAKTEC
    public static final int PLATFORM_HUNTERSUN = 1;//HUNTERSUN
    public static final int PLATFORM_FNK = 2;//FNK

    public byte ext1;
    public byte ext2;
    public byte ext3;

    /**
     * The shape field is printed under the label "type".
     */
    @Override
    public String toString() {
        return "DialConfig{" +
                "type=" + shape +
                ", width=" + width +
                ", height=" + height +
                ", platform=" + platform +
                ", ext1=" + ext1 +
                ", ext2=" + ext2 +
                ", ext3=" + ext3 +
                '}';
    }
}
