/*
 * Static, stateless helpers for the device byte protocol: integer packing and unpacking, hex
 * dumps, a CRC-16 checksum, byte-bounded string trimming, time formatting and file reading. The
 * integer helpers are paired, since intToBytes writes the low byte first and bytesToLong reads
 * bytes back in that same order. crcBytes builds on both crcValue and intToBytes.
 */
package cn.selnorex.bluetooth.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 字节工具：协议里的多字节数值都是低字节在前（帧头长度 len-lo len-hi 即如此）
 */
public class ByteUtils2 {

    /**
     * value 的低 len 个字节，低字节在前
     */
    public static byte[] intToBytes(int value, int len) {
        // A negative len gives an empty array, and positions past the fourth stay 0 because an int
        // has only four bytes: intToBytes(0x1234, 3) gives 34 12 00.
        byte[] bytes = new byte[Math.max(len, 0)];
        for (int i = 0; i < bytes.length && i < 4; i++) {
            bytes[i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }

    /**
     * 4 字节长度值；lowFirst 为 false 时高字节在前
     */
    public static byte[] intToBytes(int value, boolean lowFirst) {
        // Big-endian order swaps positions 0 and 3, then 1 and 2, so 0x01020304 gives 01 02 03 04
        // instead of 04 03 02 01.
        byte[] bytes = intToBytes(value, 4);
        if (!lowFirst) {
            for (int i = 0; i < 2; i++) {
                byte b = bytes[i];
                bytes[i] = bytes[3 - i];
                bytes[3 - i] = b;
            }
        }
        return bytes;
    }

    /**
     * 读取 bytes[from..to]（含 to），低字节在前，无符号
     */
    public static long bytesToLong(byte[] bytes, int from, int to) {
        long value = 0;
        // Walks from to down to from, shifting left each step, so bytes[from] becomes the lowest
        // byte: {0x34, 0x12} gives 0x1234. If from is greater than to, the result is 0.
        for (int i = to; i >= from; i--) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /**
     * Alias for bytesToLong with identical behaviour.
     */
    public static long bytesToNumber(byte[] bytes, int from, int to) {
        return bytesToLong(bytes, from, to);
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xFF yields 0..255, so each byte prints as exactly two uppercase digits.
            sb.append(String.format(Locale.US, "%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Same as toHex but with one space between pairs: {0x0A, 0xFF} gives "0A FF".
     */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(String.format(Locale.US, "%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * CRC-16/CCITT（初值 0xFFFF），OTA 续传时与设备回传的 2 字节 CRC 比较
     */
    public static int crcValue(byte[] data) {
        // Feeds each byte into the top of the register, then shifts 8 times, applying polynomial
        // 0x1021 whenever bit 15 is set. Bits pushed above bit 16 never affect the low 16 bits,
        // and the final mask drops them. An empty array returns 0xFFFF.
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    /**
     * crcValue 放在 4 字节字段里（OTA 的 crc(4)）
     */
    public static byte[] crcBytes(byte[] data) {
        // The 16-bit CRC fills the two low bytes and the upper two are 0, so a CRC of 0xABCD gives
        // CD AB 00 00.
        return intToBytes(crcValue(data), 4);
    }

    /**
     * 按默认字符集截取，字节数不超过 maxBytes，不截断半个字符
     */
    public static String cutString(String text, int maxBytes) {
        if (text == null) return null;
        Charset charset = Charset.defaultCharset();
        // Returns the text unchanged when it already fits.
        if (text.getBytes(charset).length <= maxBytes) return text;
        int end = text.length();
        while (end > 0 && text.substring(0, end).getBytes(charset).length > maxBytes) {
            // Drops one char from the end per step, or two when the last char is a low surrogate,
            // so a surrogate pair is never split. With UTF-8 and maxBytes 4, "ab中" (5 bytes)
            // becomes "ab", and a first character larger than maxBytes leaves an empty string.
            end = Character.isLowSurrogate(text.charAt(end - 1)) && end > 1 ? end - 2 : end - 1;
        }
        return text.substring(0, end);
    }

    /**
     * 秒级时间戳格式化；readable 为 false 时用 yyyy-MM-dd'T'HH:mm:ss
     */
    public static String formatTime(long seconds, boolean readable) {
        String pattern = readable ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd'T'HH:mm:ss";
        // Multiplies by 1000 because Date takes milliseconds; the default locale and time zone
        // apply, and each call creates a new formatter.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /**
     * 从 offset 开始读文件其余部分；读不到时抛出异常
     */
    public static byte[] readFile(String path, int offset) throws IOException {
        File file = new File(path);
        // try-with-resources closes the stream on both return and exception.
        try (FileInputStream in = new FileInputStream(file)) {
            // The length uses the count actually skipped; an offset past the end of the file gives
            // an empty array.
            long skipped = in.skip(offset);
            int len = (int) Math.max(file.length() - skipped, 0);
            byte[] data = new byte[len];
            int read = 0;
            while (read < len) {
                int n = in.read(data, read, len - read);
                // Stops at end of stream, leaving any unfilled tail of the array as zeros, for
                // example if the file shrinks during the read.
                if (n < 0) break;
                read += n;
            }
            return data;
        }
    }
}
