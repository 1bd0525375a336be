/*
 * Helpers for update files: a two-byte CRC of a buffer, and the address plus sector count of a
 * file whose first four bytes hold that address.
 */
package cn.selnorex.ota.util;

import cn.selnorex.bluetooth.util.ByteUtils2;

import java.io.File;
import java.io.IOException;

public class OtaUtil {

    private static final int SECTOR_SIZE = 4096;

    /**
     * CRC-16/CCITT，2 字节低字节在前
     */
    public static byte[] crc16(byte[] data) {
        return ByteUtils2.intToBytes(ByteUtils2.crcValue(data), 2);
    }

    /**
     * 升级文件的前 4 字节为烧写地址；返回 地址(4) 扇区数(1)，文件读不到时返回空数组
     */
    public static byte[] getAddressSectorCount(String path) {
        if (path == null || !new File(path).isFile()) return new byte[0];
        try {
            byte[] data = ByteUtils2.readFile(path, 0);
            // A file shorter than the four address bytes gives the same empty array as a missing
            // or unreadable one.
            if (data.length < 4) return new byte[0];
            // Ceiling division of the bytes after the address by SECTOR_SIZE; for example, a file
            // of 4 + 5000 bytes gives (5000 + 4095) / 4096 = 2 sectors.
            int sectors = (data.length - 4 + SECTOR_SIZE - 1) / SECTOR_SIZE;
            return new byte[]{data[0], data[1], data[2], data[3], (byte) sectors};
        } catch (IOException e) {
            return new byte[0];
        }
    }
}
