/*
 * Implements the IOtaImpl upgrade flow for KCT watches by translating KCT DFU events into the base
 * class's phases. startUpgrade reads the MAC from getOtaBean() and reports a scan phase. On the IO
 * executor it then waits and scans for the normal address or the upgrade address derived by
 * Utils.getNewMac. The first result wins, and a hit on the upgrade address calls doUpgrade to
 * start KCTBluetoothManager.upgrade_DFU. DFU callbacks then become onProgress calls in
 * TYPE_PREPARE or TYPE_UPGRADE, or onError with ERR_CANCELED or ERR_UNKNOWN.
 */
package com.fenlaria.watch.adapter.impl.kct;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.kct.bluetooth.KCTBluetoothManager;
import com.kct.bluetooth.callback.IDFUProgressCallback;
import com.fenlaria.watch.adapter.ota.IOtaImpl;
import com.fenlaria.watch.adapter.util.BluetoothHelper;
import com.fenlaria.watch.adapter.util.ThreadUtils;
import com.fenlaria.watch.adapter.util.Utils;

import java.io.File;

import no.nordicsemi.android.dfu.DfuServiceInitiator;

public class KCTOtaImpl extends IOtaImpl implements IDFUProgressCallback {
    private static final String TAG = "KCTOtaImpl";
    private final BluetoothHelper bluetooth = new BluetoothHelper();
    private String deviceMacAddress;
    /**
     * First-result latch for the scan callback. startUpgrade clears it, so every restart can act
     * on a new result.
     */
    private boolean scanResult = false;

    public KCTOtaImpl(Context context) {
        super(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(context);
        }
        KCTBluetoothManager.getInstance().registerDFUProgressListener(this);
    }

    @Override
    public void startUpgrade() {
        scanResult = false;
        Log.d(TAG, "startUpgrade: 开始升级");
        this.deviceMacAddress = getOtaBean().macAddress;
        ScanFilter scanFilter = new ScanFilter.Builder().setDeviceAddress(deviceMacAddress).build();
        ScanFilter upScanFilter = new ScanFilter.Builder().setDeviceAddress(getUpgradeAddress()).build();
        Log.d(TAG, "startUpgrade: 准备扫描");

        // The scan phase is reported both through onProgress here and directly to the listener
        // inside the worker, so a listener can see TYPE_SCAN at 0 twice.
        onProgress(TYPE_SCAN, 0);
        ThreadUtils.IO.execute(() -> {
            // Locks KCTOtaHelper.class, the same object KCTOtaHelper locks, so the wait-and-scan
            // blocks of both classes do not overlap.
            synchronized (KCTOtaHelper.class) {
                if (getListener() != null) getListener().onProgress(TYPE_SCAN, 0);
                try {
                    Thread.sleep(6000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                bluetooth.scanWithFilters(new ScanCallback() {
                    @Override
                    public synchronized void onScanResult(int callbackType, ScanResult result) {
                        // Any first result sets the latch, even one matching neither address, and
                        // later results are ignored.
                        if (scanResult) return;
                        scanResult = true;
                        Log.d(TAG, "开始扫描: " + result.getDevice().getName());
                        // 成功扫描到升级的MAC
                        if (result.getDevice().getAddress().equals(getUpgradeAddress())) {
                            Log.d(TAG, "onScanDevice: 匹配到了，开始升级");
                            doUpgrade();
                        }
                        // 扫描到了正常使用状态的MAC
                        else if (result.getDevice().getAddress().equals(deviceMacAddress)) {
                            // Finding the watch at its normal address, or a failed scan, gives the
                            // listener error code 6. The value 20 passed to the scan differs from
                            // the 10 used by the helper classes.
                            Log.d(TAG, "onScanResult: 正常MAC");
                            if (getListener() != null) {
                                getListener().onError(6);
                            }
                        }
                    }

                    @Override
                    public void onScanFailed(int errorCode) {
                        if (getListener() != null) {
                            getListener().onError(6);
                        }
                    }
                }, 20, scanFilter, upScanFilter);
            }
        });
    }

    @Override
    public void continueUnfinishedUpgrade() {
        // Resumes by rerunning the full wait and scan, not by going straight to doUpgrade.
        startUpgrade();
    }

    private void doUpgrade() {
        KCTBluetoothManager.getInstance().registerDFUProgressListener(this);

        // The file name after the last '/' of filepath is resolved with this class's static
        // getOtaDir, so "x/fw.bin" yields fw.bin under the Ota directory. Without a '/' a toast is
        // shown and error 3 is reported.
        int index = getOtaBean().filepath.lastIndexOf("/");
        if (index == -1) {
            Toast.makeText(getContext(), "下载链接异常: " + getOtaBean().filepath, Toast.LENGTH_SHORT).show();
            getListener().onError(3);
            return;
        }
        File mCurrentFile = new File(getOtaDir(getContext()), getOtaBean().filepath.substring(index));
        KCTBluetoothManager.getInstance().upgrade_DFU(mCurrentFile.getPath(), getUpgradeAddress());
    }

    private String getUpgradeAddress() {
        return Utils.getNewMac(deviceMacAddress);
    }

    protected File getOtaFile(String url) {
        return new File(getOtaDir(getContext()), url);
    }

    /**
     * Uses the app-specific external files directory named "Ota", so doUpgrade and getOtaFile
     * resolve files in the same place.
     */
    public static File getOtaDir(Context context) {
        return context.getExternalFilesDir("Ota");
    }

    @Override
    public void onDeviceConnecting(String deviceAddress) {
        // Connection and DFU-mode setup count as the prepare phase at 0, while process start,
        // validation and transfer count as the upgrade phase.
        onProgress(TYPE_PREPARE, 0);
    }

    @Override
    public void onDeviceConnected(String deviceAddress) {
        onProgress(TYPE_PREPARE, 0);
    }

    @Override
    public void onDfuProcessStarting(String deviceAddress) {
        onProgress(TYPE_UPGRADE, 0);
    }

    @Override
    public void onDfuProcessStarted(String deviceAddress) {
        onProgress(TYPE_UPGRADE, 0);
    }

    @Override
    public void onEnablingDfuMode(String deviceAddress) {
        onProgress(TYPE_PREPARE, 0);
    }

    @Override
    public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
        // Only the percentage is passed on; speed and part counts are dropped.
        onProgress(TYPE_UPGRADE, percent);
    }

    @Override
    public void onFirmwareValidating(String deviceAddress) {
        onProgress(TYPE_UPGRADE, 0);
    }

    @Override
    public void onDeviceDisconnecting(String deviceAddress) {
        // Disconnects are part of a normal DFU run; failures arrive through onError.
        Log.d(TAG, "onDeviceDisconnecting: " + deviceAddress);
    }

    @Override
    public void onDeviceDisconnected(String deviceAddress) {
        Log.d(TAG, "onDeviceDisconnected: " + deviceAddress);
    }

    @Override
    public void onDfuCompleted(String deviceAddress) {
        // Completion is reported as the upgrade phase at 100.
        onProgress(TYPE_UPGRADE, 100);
    }

    @Override
    public void onDfuAborted(String deviceAddress) {
        onError(ERR_CANCELED);
    }

    @Override
    public void onError(String deviceAddress, int error, int errorType, String message) {
        // The KCT error code, type and message are all collapsed into ERR_UNKNOWN.
        onError(ERR_UNKNOWN);
    }
}
