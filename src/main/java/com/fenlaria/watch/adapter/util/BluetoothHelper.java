/*
 * Finds a Bluetooth device's broadcast name by address and runs filtered BLE scans. getDeviceName
 * asks the system for a remembered or bonded name first, then a process-wide address-to-name map,
 * and only then starts a 20-second scan. scanWithFilters wraps the caller's ScanCallback so that
 * the first result, batch or failure stops the scan and cancels the main-thread timeout. The
 * timeout itself stops the scan and reports code -1, and starting a new scan stops the one held in
 * mScanCallback.
 */
package com.fenlaria.watch.adapter.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BluetoothHelper {

    private static final String TAG = "BluetoothHelper";
    /**
     * Seconds; scanWithFilters multiplies by 1000, so the default wait is 60000 ms.
     */
    private static final int SCAN_TIME_OUT = 60; // 扫描超时时间
    /**
     * Static, so names learned by any instance's scans serve every instance; it is filled only
     * from scan results.
     */
    private static final Map<String, String> NAME_ADDRESS_MAP = new HashMap<>();
    private BluetoothAdapter adapter;
    private ScanCallback mScanCallback;
    private Handler handler;
    // 扫描超时：停止扫描并以 -1 回调失败
    private Runnable scanTimeout = () -> {
        stopScanSpecificDevice();
        if (mScanCallback != null) mScanCallback.onScanFailed(-1);
    };

    private GetNameCallback getNameCallback = null;
    /**
     * Built once: low-latency scanning, plus sticky matching on API 23 and up, where that setter
     * exists.
     */
    private final ScanSettings.Builder builder;

    public BluetoothHelper() {
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        this.handler = new Handler(Looper.getMainLooper());
        builder = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setMatchMode(ScanSettings.MATCH_MODE_STICKY);
        }
    }

    void scanSpecificDevice(final String address, final ScanCallback scanCallback) {
        scanSpecificDevice(address, scanCallback, SCAN_TIME_OUT);
    }

    private void scanSpecificDevice(final String address, final ScanCallback scanCallback, int timeOutInSecond) {
        scanWithFilters(scanCallback, timeOutInSecond, new ScanFilter.Builder().setDeviceAddress(address).build());
    }

    public synchronized void scanWithFilters(final ScanCallback scanCallback, int timeOutInSecond, ScanFilter... filter) {
        // Re-read on each call, so a scan uses the adapter present now; with no adapter it returns
        // without any callback.
        adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) return;

        Log.d(TAG, "scanWithFilters: 111111111");
        // Stop the previous wrapper's scan and drop its pending timeout before replacing it, so a
        // stale timer cannot stop or fail the new scan.
        stopScanSpecificDevice();
        handler.removeCallbacks(scanTimeout);
        // Each wrapper method forwards to the caller first and then stops the scan with this
        // wrapper, making every scan one-shot, so later matches are not delivered.
        mScanCallback = new ScanCallback() {
            @Override
            public synchronized void onScanResult(int callbackType, ScanResult result) {
                Log.d(TAG, "onScanResult: " + result.toString());
                scanCallback.onScanResult(callbackType, result);
                if (adapter.getBluetoothLeScanner() != null) {
                    Log.d(TAG, "onScanResult: stopScan");
                    adapter.getBluetoothLeScanner().stopScan(this);
                }
                handler.removeCallbacks(scanTimeout);
            }

            @Override
            public synchronized void onBatchScanResults(List<ScanResult> results) {
                scanCallback.onBatchScanResults(results);
                if (adapter.getBluetoothLeScanner() != null) {
                    adapter.getBluetoothLeScanner().stopScan(this);
                }
                handler.removeCallbacks(scanTimeout);
            }

            @Override
            public void onScanFailed(int errorCode) {
                Log.e(TAG, "onScanFailed: 扫描失败：" + errorCode);
                scanCallback.onScanFailed(errorCode);
                if (adapter.getBluetoothLeScanner() != null) {
                    adapter.getBluetoothLeScanner().stopScan(this);
                }
                handler.removeCallbacks(scanTimeout);
            }
        };
        // Posted before the scanner check below, so when LE scanning is unavailable the caller
        // still gets onScanFailed(-1) once the time is up, e.g. after 20000 ms for a name lookup.
        handler.postDelayed(scanTimeout, timeOutInSecond * 1000);

        if (BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner() == null) {
            return;
        }

        adapter.getBluetoothLeScanner().startScan(filter == null ? new ArrayList<>() : Arrays.asList(filter), builder.build(), mScanCallback);
    }

    private void stopScanSpecificDevice() {
        if (mScanCallback == null) return;
        if (adapter.getBluetoothLeScanner() == null) return;
        adapter.getBluetoothLeScanner().stopScan(mScanCallback);
    }

    /**
     * 获取设备蓝牙广播的名称
     */
    public void getDeviceName(String address, GetNameCallback callback) {
        // Only the latest callback is kept, so a scan still running for an earlier request reports
        // to the newest callback or, after stopGetName(), to none.
        this.getNameCallback = callback;

        // 本地获取名字
        String name = getDeviceName(address);
        if (name != null && getNameCallback != null) {
            getNameCallback.onNameResult(name);
            return;
        }

        // 缓存中获取名字
        String nameCache = NAME_ADDRESS_MAP.get(address);
        // Keys are compared as exact strings, so the address must be written the way scanned
        // devices report it.
        if (nameCache != null) {
            getNameCallback.onNameResult(nameCache);
            return;
        }

        // 扫描获取名字
        scanSpecificDevice(address, new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                // Cached even after stopGetName() has cleared the callback, so a cancelled lookup
                // still fills the map for later calls; the stored name may be null.
                NAME_ADDRESS_MAP.put(result.getDevice().getAddress(), result.getDevice().getName());
                if (getNameCallback != null) {
                    getNameCallback.onNameResult(result.getDevice().getName());
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                if (getNameCallback != null) {
                    getNameCallback.onFailed();
                }
            }
        }, 20);

    }

    public void stopGetName() {
        // Delivery stops, but a running scan goes on until its first result or its timeout.
        this.getNameCallback = null;
    }

    /**
     * 获取设备蓝牙广播的名称
     *
     * @param address 地址
     * @return 名称 获取失败，返回null
     */
    public static String getDeviceName(String address) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        // 本地缓存中
        if (!TextUtils.isEmpty(device.getName()) && !TextUtils.equals(device.getName(), device.getAddress())) {
            Log.d(TAG, "getDeviceName: 有缓存，直接返回名字" + device.getName());
            return device.getName();
        }
        // 是否存在绑定列表中
        Set<BluetoothDevice> devices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        for (BluetoothDevice de : devices) {
            if (TextUtils.equals(address, de.getAddress())) {
                Log.d(TAG, "getDeviceName: 系统绑定了，返回获取到的绑定名称" + de.getName());
                return de.getName();
            }
        }
        Log.d(TAG, "getDeviceName: 没有获取到名称，需要开启扫描");
        return null;
    }

    public interface GetNameCallback {
        void onNameResult(String name);

        void onFailed();
    }

}
