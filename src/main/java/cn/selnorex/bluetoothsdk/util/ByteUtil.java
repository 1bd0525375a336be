/*
 * Static helpers for the control layer. Integer and byte conversion and hex output go to
 * ByteUtils2. CRC32 checksums produce text checksums and message IDs, and sleep-detail strings are
 * parsed for awake minutes.
 */
package cn.selnorex.bluetoothsdk.util;

import cn.selnorex.bluetooth.util.ByteUtils2;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.CRC32;

/**
 * 控制层用的字节工具，多字节数值低字节在前
 */
public class ByteUtil {

    public static long bytesToLong(byte[] bytes, int from, int to) {
        return ByteUtils2.bytesToLong(bytes, from, to);
    }

    public static byte[] intToBytes(int value, int len) {
        return ByteUtils2.intToBytes(value, len);
    }

    public static String toHexString(byte[] bytes) {
        return ByteUtils2.toHex(bytes);
    }

    /**
     * CRC32
     */
    public static int calculateCRC(byte[] data) {
        CRC32 crc32 = new CRC32();
        crc32.update(data);
        // CRC32 gives an unsigned 32-bit value in a long. The cast keeps the same bits, so values
        // above 0x7FFFFFFF come out negative.
        return (int) crc32.getValue();
    }

    /**
     * CRC32 的 4 字节形式
     */
    public static byte[] crcBytes(byte[] data) {
        return intToBytes(calculateCRC(data), 4);
    }

    public static byte[] getCrcBytes(byte[] data) {
        return crcBytes(data);
    }

    public static int getCrc(String text) {
        // Null text is checksummed as empty input.
        return calculateCRC(text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 由标题、内容和时间算出的消息 ID（非负）
     */
    public static int getMessageId(String title, String content, Date time) {
        // A null time contributes 0, and a null title or content becomes the text "null" in the
        // key.
        String key = title + "\n" + content + "\n" + (time == null ? 0 : time.getTime());
        // Masking clears the sign bit; for example, a CRC of 0x80000001 becomes 1. Two different
        // inputs can therefore share an ID.
        return getCrc(key) & 0x7FFFFFFF;
    }

    /**
     * 只保留字母和数字，最长 16 个字符
     */
    public static String formatUid(String uid) {
        if (uid == null) return "";
        String digits = uid.replaceAll("[^0-9A-Za-z]", "");
        // For example, "AB-12:cd" becomes "AB12cd". Longer results keep only their first 16
        // characters.
        return digits.length() > 16 ? digits.substring(0, 16) : digits;
    }

    /**
     * 秒级时间戳；readable 为 false 时为 yyyy-MM-dd'T'HH:mm:ss（睡眠明细用这个格式）
     */
    public static String formatTime(long seconds, boolean readable) {
        return ByteUtils2.formatTime(seconds, readable);
    }

    /**
     * 睡眠明细（"时间&状态," 列表）里清醒段的总分钟数
     */
    public static int parseDuration(String detail) {
        if (detail == null || detail.isEmpty()) return 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        String[] entries = detail.split(",");
        long awakeMillis = 0;
        // Each AWAKE entry lasts until the time of the next entry, so the last entry is never
        // counted. An AWAKE entry at 10:00 followed by any entry at 10:12 adds 12 minutes.
        for (int i = 0; i + 1 < entries.length; i++) {
            String[] current = entries[i].split("&");
            String[] next = entries[i + 1].split("&");
            // Entries with no state, or with a state other than AWAKE, are skipped.
            if (current.length < 2 || next.length < 1 || !"AWAKE".equals(current[1])) continue;
            try {
                awakeMillis += format.parse(next[0]).getTime() - format.parse(current[0]).getTime();
            } catch (ParseException e) {
                LogUtils2.log("ByteUtil", "无法解析睡眠明细: " + entries[i]);
            }
        }
        // Integer division drops partial minutes; 90 seconds awake gives 1.
        return (int) (awakeMillis / 60000);
    }
}
