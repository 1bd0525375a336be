/*
 * Formats bytes as uppercase hex pairs separated by single spaces, for logging.
 */
package com.obrerio.skbluetooth.util;

public class ParseUtil {
    /**
     * 字节数组转十六进制字符串, e.g. {0x14, (byte) 0x94} gives "14 94". Null gives "".
     */
    public static String byteArrayToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            // Masking to 0–255 gives exactly two digits per byte.
            builder.append(String.format("%02X", b & 0xff));
        }
        return builder.toString();
    }
}
