/*
 * Wraps Bluetooth LE scanning for one caller at a time. Each scan first runs preconditionCheck
 * (adapter, enabled state, scanner, location permissions, location services), then starts a scan
 * with low-latency settings. The current wrapped ScanCallback lives in mScanCallback so the next
 * scan, stopScanSpecificDevice or the main-thread timeout can stop it, and the timeout reports
 * ERROR_SCAN_TIMEOUT through that wrapper. Single-device scans end after the first result or
 * batch, while scanAllWithFilters keeps going until failure, timeout or an explicit stop. Device
 * names are resolved from the system, then bonded devices, then a static cache, and finally by a
 * 20-second scan for that address.
 */
package com.fenlaria.sport.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.PermissionChecker;

import com.fenlaria.iot.sdk.apis.impl.IOTContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class BluetoothHelper {
    private static final String TAG = "BluetoothHelper";

    /**
     * Negative, so these codes cannot collide with the platform's positive SCAN_FAILED codes that
     * reach the same onScanFailed.
     */
    public static final int ERROR_SCAN_TIMEOUT = -1;
    public static final int ERROR_BLUETOOTH_NOT_SUPPORTED = -2;
    public static final int ERROR_BLUETOOTH_OFF = -3;
    public static final int ERROR_LOCATION_PERMISSION = -4;

    /**
     * In seconds; it is multiplied by 1000 when posted, so the default gives 60000 ms.
     */
    private static final int SCAN_TIME_OUT = 60;
    /**
     * Bound to the main looper, so the timeout always runs on the main thread whichever thread
     * started the scan.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stops the scan, then reports through the wrapper, which forwards to the caller's callback
     * and also clears this timeout.
     */
    private final Runnable scanTimeout = () -> {
        stopScanSpecificDevice();
        if (this.mScanCallback != null) {
            this.mScanCallback.onScanFailed(ERROR_SCAN_TIMEOUT);
        }
    };
    /**
     * Settings are fixed once in the constructor and reused for every scan this instance starts;
     * build() is called anew per scan.
     */
    private final ScanSettings.Builder builder;
    // 获取名字缓存
    private static final Map<String, String> NAME_ADDRESS_MAP = new HashMap<String, String>();
    /**
     * Only the latest wrapper is kept; a new scan stops the previous one before replacing it.
     */
    private ScanCallback mScanCallback;
    /**
     * Cleared by stopGetName, after which a pending name scan still finishes but delivers nothing.
     */
    private GetNameCallback getNameCallback = null;

    public interface GetNameCallback {
        void onNameResult(String name);
        void onFailed();
    }

    public BluetoothHelper() {
        builder = new ScanSettings.Builder();
        // SCAN_MODE_LOW_POWER 低功耗
        // SCAN_MODE_BALANCED 平衡
        // SCAN_MODE_LOW_LATENCY 低延迟,耗电
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        // Match mode needs API 23 (M); older devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setMatchMode(ScanSettings.MATCH_MODE_STICKY);
        }
    }

    /**
     * 扫描特定设备
     */
    void scanSpecificDevice(String address, ScanCallback callback) {
        scanSpecificDevice(address, callback, SCAN_TIME_OUT);
    }

    /**
     * The filter matches only the exact address, so results come from that one device.
     */
    private void scanSpecificDevice(String address, ScanCallback callback, int scanTimeOutInSecond) {
        ScanFilter specificFilter = new ScanFilter.Builder()
                .setDeviceAddress(address)
                .build();
        scanSingleWithFilters(callback, scanTimeOutInSecond, specificFilter);
    }

    public void scanSingleWithFilters(ScanCallback callback, int scanTimeOutInSecond, ScanFilter... filters) {
        // preconditionCheck has already reported the failure to callback, so this only returns.
        if (!preconditionCheck(callback)) {
            return;
        }

        // Stops the previous scan so that one helper never runs two scans at once.
        if (mScanCallback != null) {
            getAdapter().getBluetoothLeScanner().stopScan(mScanCallback);
        }

        // Removes any earlier pending timeout before posting, so an old deadline cannot end this
        // scan early; e.g. 20 s gives a 20000 ms delay. The multiplication is in int, so values
        // above 2147483 seconds overflow.
        handler.removeCallbacks(scanTimeout);
        handler.postDelayed(scanTimeout, scanTimeOutInSecond * 1000);

        // Makes the scan single-shot: it forwards the first result or batch, then stops scanning
        // and cancels the timeout.
        mScanCallback = new ScanCallback() {

            @Override
            public synchronized void onScanResult(int callbackType, ScanResult result) {
                Log.d(TAG, "onScanResult: " + result.toString());
                callback.onScanResult(callbackType, result);
                // The scanner can be null if Bluetooth was turned off mid-scan, so the stop is
                // skipped in that case.
                if (getAdapter().getBluetoothLeScanner() != null) {
                    Log.d(TAG, "onScanResult: stopScan");
                    getAdapter().getBluetoothLeScanner().stopScan(this);
                }
                handler.removeCallbacks(scanTimeout);
            }

            @Override
            public synchronized void onBatchScanResults(List<ScanResult> results) {
                callback.onBatchScanResults(results);
                if (getAdapter().getBluetoothLeScanner() != null) {
                    getAdapter().getBluetoothLeScanner().stopScan(this);
                }
                handler.removeCallbacks(scanTimeout);
            }

            @Override
            public void onScanFailed(int errorCode) {
                Log.e(TAG, "onScanFailed: 扫描失败：" + errorCode);
                callback.onScanFailed(errorCode);
                if (getAdapter().getBluetoothLeScanner() != null) {
                    getAdapter().getBluetoothLeScanner().stopScan(this);
                }
                handler.removeCallbacks(scanTimeout);
            }
        };

        // A null filter array becomes an empty list, which means no filtering.
        getAdapter().getBluetoothLeScanner().startScan(filters == null ? new ArrayList<ScanFilter>() : Arrays.asList(filters), builder.build(), mScanCallback);
    }

    /**
     * Each failing check reports its own error code to callback and returns false; callers must
     * not start a scan then.
     */
    public static boolean preconditionCheck(ScanCallback callback){
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            callback.onScanFailed(ERROR_BLUETOOTH_NOT_SUPPORTED);
            return false;
        }
        if (!adapter.isEnabled()) {
            callback.onScanFailed(ERROR_BLUETOOTH_OFF);
            return false;
        }

        // A missing LE scanner is reported the same as Bluetooth being off.
        if (BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner() == null) {
            callback.onScanFailed(ERROR_BLUETOOTH_OFF);
            return false;
        }

        // From O onward both coarse and fine location are required; below O permissions are not
        // checked here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!hasSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) || !hasSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                callback.onScanFailed(ERROR_LOCATION_PERMISSION);
                return false;
            }
        }

        // Location services being off is only logged; the scan still starts.
        if (!isLocationEnabled()){
            Log.e(TAG, "手机定位未开启，可能扫描不出结果。");
        }

        return true;
    }

    /**
     * Unlike scanSingleWithFilters, results are forwarded without stopping, so the scan runs until
     * failure, timeout or stopScanSpecificDevice.
     */
    public void scanAllWithFilters(ScanCallback callback, int timeOutInSecond, ScanFilter... filters) {
        if (!preconditionCheck(callback)) {
            return;
        }

        if (mScanCallback != null) {
            getAdapter().getBluetoothLeScanner().stopScan(mScanCallback);
        }

        handler.removeCallbacks(scanTimeout);
        handler.postDelayed(scanTimeout, timeOutInSecond * 1000);

        mScanCallback = new ScanCallback() {

            @Override
            public synchronized void onScanResult(int callbackType, ScanResult result) {
                Log.d(TAG, "onScanResult: " + result.toString());
                callback.onScanResult(callbackType, result);
            }

            @Override
            public synchronized void onBatchScanResults(List<ScanResult> results) {
                callback.onBatchScanResults(results);
            }

            @Override
            public void onScanFailed(int errorCode) {
                Log.e(TAG, "onScanFailed: 扫描失败：" + errorCode);
                callback.onScanFailed(errorCode);
                if (getAdapter().getBluetoothLeScanner() != null) {
                    getAdapter().getBluetoothLeScanner().stopScan(this);
                }
                handler.removeCallbacks(scanTimeout);
            }
        };

        getAdapter().getBluetoothLeScanner().startScan(filters == null ? new ArrayList<ScanFilter>() : Arrays.asList(filters), builder.build(), mScanCallback);
        Log.d(TAG, "开始扫描");
    }

    /**
     * Also called by the timeout. mScanCallback is not cleared, so a repeated call stops the same
     * scan again.
     */
    public void stopScanSpecificDevice() {
        if (mScanCallback == null || getAdapter().getBluetoothLeScanner() == null) {
            return;
        }
        handler.removeCallbacks(scanTimeout);
        getAdapter().getBluetoothLeScanner().stopScan(mScanCallback);
    }

    /**
     * Lookup order is system or bonded name, then the static cache, then a scan. With a null
     * callback both early returns are skipped and the scan still runs, filling the cache.
     */
    public void getDeviceName(String address, @Nullable GetNameCallback getNameCallback) {
        this.getNameCallback = getNameCallback;
        String name = getDeviceName(address);
        if (name != null && this.getNameCallback != null) {
            this.getNameCallback.onNameResult(name);
            return;
        } else {
            String tmp = NAME_ADDRESS_MAP.get(address);
            if (tmp != null && this.getNameCallback != null) {
                this.getNameCallback.onNameResult(tmp);
                return;
            }
        }

        // 没有获取到名字，必须要扫描一次
        scanSpecificDevice(address, new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                // The cache is keyed by the address reported in the result, matching the address
                // filter.
                NAME_ADDRESS_MAP.put(result.getDevice().getAddress(), result.getDevice().getName());
                if (BluetoothHelper.this.getNameCallback != null) {
                    BluetoothHelper.this.getNameCallback.onNameResult(result.getDevice().getName());
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                if (BluetoothHelper.this.getNameCallback != null) {
                    BluetoothHelper.this.getNameCallback.onFailed();
                }
            }
        }, 20);
    }

    private BluetoothAdapter getAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public void stopGetName() {
        getNameCallback = null;
    }

    /**
     * A name that is empty or equal to the address counts as unknown, and bonded devices are
     * searched next; null means no name is known. getRemoteDevice throws IllegalArgumentException
     * for a malformed address.
     */
    public static String getDeviceName(String address) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        if (TextUtils.isEmpty(device.getName()) || TextUtils.equals(device.getName(), device.getAddress())) {
            for (BluetoothDevice next : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
                if (TextUtils.equals(address, next.getAddress())) {
                    Log.d(TAG, "getDeviceName: 系统绑定了，返回获取到的绑定名称" + next.getName());
                    return next.getName();
                }
            }

            Log.d(TAG, "getDeviceName: 没有获取到名称，需要开启扫描");
            return null;
        }

        Log.d(TAG, "getDeviceName: 有缓存，直接返回名字" + device.getName());
        return device.getName();
    }

    /**
     * Any RuntimeException from the check counts as not granted.
     */
    private static boolean hasSelfPermission(Context context, String permission) {
        boolean hasPermission = false;
        try {
            int result = PermissionChecker.checkSelfPermission(context, permission);
            hasPermission = result == PermissionChecker.PERMISSION_GRANTED;
        } catch (RuntimeException t) {
        }
        return hasPermission;
    }

    private static boolean hasSelfPermission(String permission) {
        return hasSelfPermission(IOTContext.get(), permission);
    }

    /**
     * Checks only the GPS provider, unlike isLocationEnabled.
     */
    public static boolean isGpsEnabled() {
        LocationManager lm = (LocationManager) IOTContext.get().getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 检查是是否开启了GPS定位或者网络定位
     *
     * @return true表示开启
     */
    public static boolean isLocationEnabled() {
        // Either the network or the GPS provider being on is enough.
        LocationManager locationManager = (LocationManager) IOTContext.get().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
