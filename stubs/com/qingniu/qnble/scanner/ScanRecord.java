// Stand-in for the QN scale SDK's advertisement record: the raw bytes split into their AD
// structures (length, type, data).
package com.qingniu.qnble.scanner;

import android.util.SparseArray;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class ScanRecord {
    private final byte[] bytes;
    private final SparseArray<byte[]> manufacturerData = new SparseArray<>();
    private String deviceName;

    private ScanRecord(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Returns null for null input or a structure that runs past the end.
     */
    public static ScanRecord parseFromBytes(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        ScanRecord record = new ScanRecord(bytes);
        int i = 0;
        while (i < bytes.length) {
            int length = bytes[i] & 0xff;
            if (length == 0) {
                break;
            }
            if (i + 1 + length > bytes.length) {
                return null;
            }
            int type = bytes[i + 1] & 0xff;
            byte[] data = Arrays.copyOfRange(bytes, i + 2, i + 1 + length);
            if (type == 0xFF && data.length >= 2) {
                int company = (data[0] & 0xff) | (data[1] & 0xff) << 8;
                record.manufacturerData.put(company, Arrays.copyOfRange(data, 2, data.length));
            } else if (type == 0x08 || type == 0x09) {
                record.deviceName = new String(data, StandardCharsets.UTF_8);
            }
            i += 1 + length;
        }
        return record;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * The data after the little-endian company id, or null when that company sent none.
     */
    public byte[] getManufacturerSpecificData(int manufacturerId) {
        return manufacturerData.get(manufacturerId);
    }
}
