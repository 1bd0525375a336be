/*
 * A single hex-dump helper used to log raw byte packets.
 */
package com.fenlaria.watch.adapter.util;

public class ByteUtils {

    /**
     * For logging: {0x6F, 0x01} gives "6F 01"; null gives "".
     */
    public static String byteArray2String(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                if (sb.length() > 0) sb.append(' ');
                // %02X formats a byte by its unsigned value, so (byte) 0xFF prints "FF" and not a
                // negative number.
                sb.append(String.format("%02X", b));
            }
        }
        return sb.toString();
    }
}
