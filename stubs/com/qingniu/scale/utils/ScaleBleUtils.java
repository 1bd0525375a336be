// Stand-in for the QN scale SDK's advertisement checks. A stand-in QN scale advertises
// manufacturer data under company id 0xFFFF: byte 0 device type (100 Bluetooth, 101/123 kitchen,
// 120/121 broadcast, 140 Wi-Fi, 160 height station), byte 1 the FLAG_* bits, bytes 2-5 the model
// id in ASCII, byte 6 the default algorithm.
package com.qingniu.scale.utils;

import com.qingniu.qnble.scanner.ScanRecord;
import com.qingniu.qnble.scanner.ScanResult;

public class ScaleBleUtils {
    public static final int MANUFACTURER_ID = 0xFFFF;
    public static final int PAYLOAD_LENGTH = 7;

    public static final int FLAG_WIFI = 0x01;
    public static final int FLAG_ONE_TO_ONE = 0x02;
    public static final int FLAG_EXTENDED_BROADCAST = 0x04;
    public static final int FLAG_VA = 0x08;
    public static final int FLAG_BOW = 0x10;
    public static final int FLAG_EIGHT_ELECTRODES = 0x20;
    public static final int FLAG_READ_SN = 0x40;
    public static final int FLAG_READ_DEVICE_INFO = 0x80;

    public static boolean isQNScale(ScanResult result) {
        return payload(result) != null;
    }

    /**
     * The advertised device type, 0 when this is no QN scale.
     */
    public static int checkScaleType(ScanResult result) {
        byte[] payload = payload(result);
        return payload != null ? payload[0] & 0xff : 0;
    }

    private static byte[] payload(ScanResult result) {
        ScanRecord record = result != null ? result.getScanRecord() : null;
        byte[] payload = record != null ? record.getManufacturerSpecificData(MANUFACTURER_ID) : null;
        return payload != null && payload.length >= PAYLOAD_LENGTH ? payload : null;
    }
}
