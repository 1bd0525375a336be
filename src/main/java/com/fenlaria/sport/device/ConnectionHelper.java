/*
 * Connects to a watch by MAC address through WatchSDK, scanning first when the system has no
 * usable name cached for that address. connect stores mac and callback in fields that the
 * 30-second timeout runnable reads. A matching scan result connects and cancels the timeout; if
 * nothing is found, the timeout connects anyway. hasResult and isScanning guard against
 * overlapping scans and duplicate connects, and a known name connects right away.
 */
package com.fenlaria.sport.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.fenlaria.watch.adapter.callback.ConnectCallback;
import com.fenlaria.watchsdk.WatchSDK;
import com.fenlaria.watchsdk.listeners.ConnectState;

import java.util.Arrays;

public class ConnectionHelper {
    private static final String TAG = "ConnectionHelper";
    private ScanCallback scanCallback;
    private String mac;
    private ConnectCallback callback;

    /**
     * Set by the first matching scan result so later results for the same address are ignored;
     * reset when a scan starts and at timeout.
     */
    private boolean hasResult = false;
    /**
     * While true, a connect call that would need a scan returns without scanning or calling back,
     * though it has already overwritten mac and callback.
     */
    private boolean isScanning = false;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reads the fields, not the scan's captured values, so it connects to the most recent mac
     * passed to connect. It then stops the scan and resets both flags.
     */
    private Runnable scanTimeout = () -> {
        Log.d(TAG, "scanTimeout: 扫描超时");
        if (!TextUtils.isEmpty(mac)) {
            Log.d(TAG, "扫描超时，直接发起连接");
            WatchSDK.get().connect(mac, callback);
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.getBluetoothLeScanner() != null && scanCallback != null) {
            adapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        isScanning = false;
        hasResult = false;
    };

    /**
     * Synchronized on the helper, so concurrent connect calls run one after another.
     */
    public synchronized void connect(String mac, ConnectCallback callback) {
        Log.d(TAG, "connect() called with: mac = [" + mac + "], callback = [" + callback + "]");
        this.mac = mac;
        this.callback = callback;

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            Log.d(TAG, "connect: 不支持蓝牙");
            if (callback != null) {
                // Failure codes are strings: "1" means no Bluetooth adapter and "2" means
                // Bluetooth is off.
                callback.onFailed("1", "设备不支持蓝牙");
            }
            return;
        }

        if (!adapter.isEnabled()) {
            Log.d(TAG, "connect: 蓝牙未开启");
            if (callback != null) {
                callback.onFailed("2", "蓝牙未开启");
            }
            return;
        }

        BluetoothDevice device = adapter.getRemoteDevice(mac);
        // A name that is empty or equal to the address means the system does not know the device
        // yet, so it must be found by scan first.
        if (TextUtils.isEmpty(device.getName()) || TextUtils.equals(device.getName(), device.getAddress())) {
            Log.d(TAG, "connect: 系统无缓存, isScanning = " + isScanning);
            if (isScanning) return;
            ((MutableLiveData) WatchSDK.get().getLiveState()).postValue(new ConnectState(BluetoothProfile.STATE_CONNECTING));
            // An empty filter matches every advertiser, so onScanResult filters by address itself.
            ScanFilter filter = new ScanFilter.Builder()
                    .build();
            ScanSettings.Builder builder = new ScanSettings.Builder();
            builder.setScanMode(ScanSettings.SCAN_MODE_BALANCED);

            hasResult = false;
            isScanning = true;
            scanCallback = new ScanCallback() {
                @Override
                public synchronized void onScanResult(int callbackType, ScanResult result) {
                    // Compares with equals, so the address must have the same letter case as the
                    // scanner reports.
                    if (!result.getDevice().getAddress().equals(mac)) return;
                    if (hasResult) return;
                    hasResult = true;
                    Log.d(TAG, "onScanResult: 扫描到了，发起连接");
                    WatchSDK.get().connect(mac, callback);
                    handler.removeCallbacks(scanTimeout);

                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    if (adapter == null || adapter.getBluetoothLeScanner() == null) return;
                    adapter.getBluetoothLeScanner().stopScan(this);
                    isScanning = false;
                }

                @Override
                public void onScanFailed(int errorCode) {
                    Log.e(TAG, "onScanFailed() called with: errorCode = [" + errorCode + "]");
                }
            };
            Log.d(TAG, "connect: 发起扫描");
            adapter.getBluetoothLeScanner().startScan(Arrays.asList(filter), builder.build(), scanCallback);
            Log.d(TAG, "connect: 添加超时");
            // If no matching result arrives within 30000 ms, scanTimeout connects anyway.
            handler.postDelayed(scanTimeout, 30 * 1000);
        } else {
            Log.d(TAG, "connect: 有缓存，直接连接");
            // Name already known, so there is no scan and no CONNECTING post here.
            WatchSDK.get().connect(mac, callback);
        }
    }
}
