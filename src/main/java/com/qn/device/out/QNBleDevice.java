/*
 * Describes one scale, filled either from a scan advertisement or from a model id and MAC. parse
 * takes the MAC, name and signal strength from the scan result and the type from ScaleBleUtils.
 * From the manufacturer data it reads a flag byte, a four-character model id and a default
 * algorithm. Each boolean capability getter tests one bit of that flag byte, and the broadcast and
 * kitchen subclasses reuse parse through their own buildData.
 */
package com.qn.device.out;

import android.bluetooth.BluetoothDevice;

import com.qingniu.qnble.scanner.ScanRecord;
import com.qingniu.qnble.scanner.ScanResult;
import com.qingniu.scale.utils.ScaleBleUtils;

import java.nio.charset.StandardCharsets;

/**
 * A scale found by a scan (or named by model and MAC), with what its advertisement says it is.
 */
public class QNBleDevice {
    private String mac;
    private String name;
    private int rssi;
    /**
     * Type code from ScaleBleUtils.checkScaleType, or 100 for buildFromModel; getScaleCategory and
     * isDisabledScaleType branch on it.
     */
    private int deviceType;
    private String modeId;
    /**
     * Capability bits from byte 1 of the manufacturer data, held in 0..255.
     */
    private int flags;
    private int defaultAlgorithm;

    /**
     * Null when the advertisement is no QN scale's.
     */
    public QNBleDevice buildFromScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Returns this instance, now filled, so calls can chain; it returns null when parse
        // rejects the result, and every field then keeps its earlier value.
        return parse(new ScanResult(device, ScanRecord.parseFromBytes(scanRecord), rssi)) ? this : null;
    }

    /**
     * A Bluetooth scale (type 100) known only by model and MAC.
     */
    public QNBleDevice buildFromModel(String modelId, String mac) {
        // Only the model id, MAC and type are set; on a fresh instance flags stay 0, so every
        // capability getter returns false, and name and rssi keep their defaults.
        this.modeId = modelId;
        this.mac = mac;
        this.deviceType = 100;
        return this;
    }

    boolean parse(ScanResult result) {
        // Rejects the result before any field is touched, so a failed parse leaves the device
        // unchanged.
        if (result.getDevice() == null || !ScaleBleUtils.isQNScale(result)) {
            return false;
        }
        // Bytes 1 to 6 of this payload are read below: byte 1 holds the flags, bytes 2 to 5 the
        // model id and byte 6 the default algorithm.
        byte[] payload = result.getScanRecord().getManufacturerSpecificData(ScaleBleUtils.MANUFACTURER_ID);
        mac = result.getDevice().getAddress();
        name = result.getScanRecord().getDeviceName();
        rssi = result.getRssi();
        deviceType = ScaleBleUtils.checkScaleType(result);
        // Masking with 0xff turns the signed byte into 0..255; for example, byte -128 becomes 128
        // rather than a negative flag set.
        flags = payload[1] & 0xff;
        // Takes four bytes starting at offset 2 and decodes them as US-ASCII.
        modeId = new String(payload, 2, 4, StandardCharsets.US_ASCII);
        // Masked the same way, so the algorithm number is in 0..255.
        defaultAlgorithm = payload[6] & 0xff;
        return true;
    }

    /**
     * True when any bit of the given mask is set in flags.
     */
    private boolean has(int flag) {
        return (flags & flag) != 0;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getModeId() {
        return modeId;
    }

    public int getDefaultAlgorithm() {
        return defaultAlgorithm;
    }

    /**
     * Wi-Fi scales (type 140) have their own category: 128 for VA scales, 131 otherwise. Other
     * scales' category is their type.
     */
    public int getScaleCategory() {
        // Example: a type-140 scale whose VA flag bit is set reports 128, and one without it
        // reports 131; a type-100 scale reports 100.
        if (deviceType == 140) {
            return isVaScale() ? 128 : 131;
        }
        return deviceType;
    }

    public boolean getOneToOne() {
        return has(ScaleBleUtils.FLAG_ONE_TO_ONE);
    }

    public boolean isExtendedBroadcast() {
        return has(ScaleBleUtils.FLAG_EXTENDED_BROADCAST);
    }

    public boolean isSupportWifi() {
        return has(ScaleBleUtils.FLAG_WIFI);
    }

    public boolean isVaScale() {
        return has(ScaleBleUtils.FLAG_VA);
    }

    public boolean isSupportBow() {
        return has(ScaleBleUtils.FLAG_BOW);
    }

    public boolean isSupportEightElectrodes() {
        return has(ScaleBleUtils.FLAG_EIGHT_ELECTRODES);
    }

    public boolean isSupportReadSN() {
        return has(ScaleBleUtils.FLAG_READ_SN);
    }

    public boolean isSupportReadDeviceInfo() {
        return has(ScaleBleUtils.FLAG_READ_DEVICE_INFO);
    }

    /**
     * Type 102 scales are not served by this SDK version.
     */
    public boolean isDisabledScaleType() {
        return deviceType == 102;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{mac='" + mac + "', deviceType=" + deviceType + ", modeId='" + modeId + "', rssi=" + rssi + '}';
    }
}
