/*
 * Singleton wrapper around BluetoothLeScanner that runs one scan at a time. startScan stops any
 * running scan, stores the callback and an optional MAC filter, and arms a timeout. Results and
 * failures from the scanner are posted to the main looper, where report filters them. stopScan
 * tears the scan down and notifies onStopScan once. The timeout and every scanner event run on the
 * same main-looper handler.
 */
package cn.selnorex.bluetoothsdk.control;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import cn.selnorex.bluetoothsdk.interfaces.BluetoothScanCallBack;
import cn.selnorex.bluetoothsdk.util.LogUtils2;

import java.util.List;

/**
 * BLE 扫描：给了有效 MAC 时只报告该设备，到时自动结束
 */
public enum ScanManager {
    INSTANCE;

    private static final String TAG = "ScanManager";
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks cancels exactly this pending timeout.
     */
    private final Runnable timeoutTask = () -> stopScan(true);
    private BluetoothScanCallBack callBack;
    private BluetoothLeScanner scanner;
    private String filterMac;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Results are handed to the main looper, so report reads callBack and filterMac on the
            // same thread as the timeout.
            handler.post(() -> report(result));
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            handler.post(() -> {
                for (ScanResult result : results) report(result);
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            LogUtils2.log(TAG, "扫描失败: " + errorCode);
            // A scanner failure ends the scan as not timed out.
            handler.post(() -> stopScan(false));
        }
    };

    private void report(ScanResult result) {
        BluetoothScanCallBack cb = callBack;
        // After stopScan clears callBack, results still queued on the handler are dropped here.
        if (cb == null || result.getDevice() == null) return;
        // The match ignores case, so a lower-case filter still accepts the device's address.
        if (filterMac != null && !filterMac.equalsIgnoreCase(result.getDevice().getAddress())) return;
        cb.onLeScan(result.getDevice(), result.getRssi());
    }

    public boolean startScan(BluetoothScanCallBack callBack, String mac, int seconds) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // If there is no adapter, the adapter is off or there is no LE scanner, false is returned
        // and no state changes.
        BluetoothLeScanner leScanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (leScanner == null) return false;
        // An earlier scan is stopped without calling its onStopScan; its callback is simply
        // replaced.
        if (scanner != null) scanner.stopScan(scanCallback);
        this.callBack = callBack;
        // A null or malformed MAC means no filter, so every device is reported.
        this.filterMac = mac != null && BluetoothAdapter.checkBluetoothAddress(mac) ? mac : null;
        this.scanner = leScanner;
        leScanner.startScan(scanCallback);
        handler.removeCallbacks(timeoutTask);
        // A value of 10 seconds gives 10000 ms. Zero or a negative value makes the timeout run on
        // the next pass of the loop.
        handler.postDelayed(timeoutTask, seconds * 1000L);
        return true;
    }

    public boolean stopScan(boolean isTimeOut) {
        handler.removeCallbacks(timeoutTask);
        // Returns false when no scan is running, so a repeated stop notifies nobody.
        if (scanner == null) return false;
        try {
            scanner.stopScan(scanCallback);
        } catch (IllegalStateException e) {
            LogUtils2.log(TAG, "蓝牙已关闭: " + e.getMessage());
        }
        scanner = null;
        BluetoothScanCallBack cb = callBack;
        // callBack is cleared before notifying, so a startScan called from inside onStopScan keeps
        // its new callback.
        callBack = null;
        if (cb != null) cb.onStopScan(isTimeOut);
        return true;
    }
}
