// Stand-in for the QN scale SDK's scan service. Scans with the phone's BluetoothLeScanner and
// reports on the local broadcast bus: "action_start_scan", "action_device_appear" (extras
// "extra_device", "extra_rssi", "extra_scan_record"), "action_stop_scan" and "action_scan_fail"
// ("extra_code"). ScanConfigManager's settings decide duplicates and duration.
package com.qingniu.qnble.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qingniu.qnble.utils.BleUtils;

import java.util.HashSet;
import java.util.Set;

public class BleScanService {
    public static final String ACTION_START_SCAN = "action_start_scan";
    public static final String ACTION_DEVICE_APPEAR = "action_device_appear";
    public static final String ACTION_STOP_SCAN = "action_stop_scan";
    public static final String ACTION_SCAN_FAIL = "action_scan_fail";
    public static final String EXTRA_DEVICE = "extra_device";
    public static final String EXTRA_RSSI = "extra_rssi";
    public static final String EXTRA_SCAN_RECORD = "extra_scan_record";
    public static final String EXTRA_CODE = "extra_code";

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Scan current;

    public static void startScan(Context context, String scanId) {
        startScan(context, scanId, false);
    }

    /**
     * isLX (scan without the location checks) makes no difference to this stand-in.
     */
    public static synchronized void startScan(Context context, String scanId, boolean isLX) {
        stopScan(context, null);
        Context app = context.getApplicationContext();
        BluetoothAdapter adapter = BleUtils.getBluetoothAdapter(app);
        BluetoothLeScanner scanner = adapter != null ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            send(app, new Intent(ACTION_SCAN_FAIL).putExtra(EXTRA_CODE, ScanCallback.SCAN_FAILED_INTERNAL_ERROR));
            return;
        }
        current = new Scan(app, scanId, scanner, ScanConfigManager.getInstance().getConfig());
        scanner.startScan(current);
        send(app, new Intent(ACTION_START_SCAN));
        long duration = current.config.getDurationMs();
        if (duration > 0) {
            final Scan scan = current;
            HANDLER.postDelayed(() -> {
                if (current == scan) {
                    stopScan(scan.context, scan.scanId);
                }
            }, duration);
        }
    }

    /**
     * A null id stops whatever scan runs.
     */
    public static synchronized void stopScan(Context context, String scanId) {
        Scan scan = current;
        if (scan == null || (scanId != null && !scanId.equals(scan.scanId))) {
            return;
        }
        current = null;
        scan.scanner.stopScan(scan);
        send(scan.context, new Intent(ACTION_STOP_SCAN));
    }

    private static void send(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private static class Scan extends ScanCallback {
        final Context context;
        final String scanId;
        final BluetoothLeScanner scanner;
        final ScanConfig config;
        final Set<String> seen = new HashSet<>();

        Scan(Context context, String scanId, BluetoothLeScanner scanner, ScanConfig config) {
            this.context = context;
            this.scanId = scanId;
            this.scanner = scanner;
            this.config = config;
        }

        @Override
        public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
            if (result.getScanRecord() == null
                    || (!config.isAllowDuplicates() && !seen.add(result.getDevice().getAddress()))) {
                return;
            }
            send(context, new Intent(ACTION_DEVICE_APPEAR)
                    .putExtra(EXTRA_DEVICE, result.getDevice())
                    .putExtra(EXTRA_RSSI, result.getRssi())
                    .putExtra(EXTRA_SCAN_RECORD, result.getScanRecord().getBytes()));
        }

        @Override
        public void onScanFailed(int errorCode) {
            send(context, new Intent(ACTION_SCAN_FAIL).putExtra(EXTRA_CODE, errorCode));
        }
    }
}
