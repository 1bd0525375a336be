package com.fenlaria.scale.utils;

public class ByteArrayToString {

    /**
     * Six bytes from offset as an upper-case MAC, e.g. "AA:BB:CC:01:02:03".
     */
    public static String byteToMac(byte[] mac, int offset) {
        StringBuilder builder = new StringBuilder();
        for (int i = offset; i < offset + 6; i++) {
            if (i > offset) {
                builder.append(':');
            }
            builder.append(String.format("%02X", mac[i] & 0xff));
        }
        return builder.toString();
    }
}
