/*
 * Runs the same scan-then-DFU sequence as KCTDfuHelper on top of BaseOtaHelper. startUpgrade keeps
 * the package and the normal MAC, waits, then scans for the normal address or the upgrade address
 * derived by Utils.getNewMac, acting on the first result only. A hit on the upgrade address
 * reaches startOta, which passes the local firmware file to KCTBluetoothManager.upgrade_DFU. DFU
 * progress then comes back through the IDFUProgressCallback methods and is relayed as-is to any
 * listener. retry repeats startOta with the stored package without scanning, and the firmware name
 * comes from the package's filepath.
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
import com.fenlaria.watch.adapter.ota.BaseOtaHelper;
import com.fenlaria.watch.adapter.ota.OtaBean;
import com.fenlaria.watch.adapter.ota.SimpleDfuListener;
import com.fenlaria.watch.adapter.util.BluetoothHelper;
import com.fenlaria.watch.adapter.util.Utils;

import java.io.File;

import no.nordicsemi.android.dfu.DfuServiceInitiator;

public class KCTOtaHelper extends BaseOtaHelper implements IDFUProgressCallback {
    /**
     * This tag equals the one in KCTDfuHelper, so log lines from both classes share it.
     */
    private static final String TAG = "KCTDfuHelper";
    private final BluetoothHelper bluetooth = new BluetoothHelper();
    private OtaBean otaVO;
    private String deviceMacAddress;
    /**
     * Cleared by startUpgrade and retry and set by the first scan result; while it is true,
     * further results are dropped.
     */
    private boolean scanResult = false;

    public KCTOtaHelper(Context context) {
        super(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(context);
        }
        KCTBluetoothManager.getInstance().registerDFUProgressListener(this);
    }

    @Override
    public void setUpgradeListener(SimpleDfuListener progressListener) {
        super.setUpgradeListener(progressListener);
    }

    @Override
    public void startUpgrade(OtaBean data, String rawMacAddress) {
        scanResult = false;
        Log.d(TAG, "startUpgrade: 开始升级");
        this.otaVO = data;
        this.deviceMacAddress = rawMacAddress;
        // One filter per address, so the scan finds the watch in either its normal or its
        // upgrade-mode identity.
        ScanFilter scanFilter = new ScanFilter.Builder().setDeviceAddress(rawMacAddress).build();
        ScanFilter upScanFilter = new ScanFilter.Builder().setDeviceAddress(getUpgradeAddress()).build();
        Log.d(TAG, "startUpgrade: 准备扫描");
        new Thread(() -> {
            // Locking on the class object serializes this block across every KCTOtaHelper
            // instance. KCTOtaImpl locks the same object, so scans started by the two classes run
            // one after another.
            synchronized (KCTOtaHelper.class) {
                if (getListener() != null) getListener().onScanningDevice(this.deviceMacAddress);
                try {
                    Thread.sleep(6000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                bluetooth.scanWithFilters(new ScanCallback() {
                    @Override
                    public synchronized void onScanResult(int callbackType, ScanResult result) {
                        if (scanResult) return;
                        scanResult = true;
                        Log.d(TAG, "开始扫描: " + result.getDevice().getName());
                        // 成功扫描到升级的MAC
                        if (result.getDevice().getAddress().equals(getUpgradeAddress())) {
                            // The upgrade address answered, meaning the watch is in upgrade mode,
                            // so the transfer starts at once from this scan callback.
                            Log.d(TAG, "onScanDevice: 匹配到了，开始升级");
                            startOta();
                        }
                        // 扫描到了正常使用状态的MAC
                        else if (result.getDevice().getAddress().equals(deviceMacAddress)) {
                            // The normal address means the watch has not entered upgrade mode; the
                            // listener is told onCanceled(1).
                            Log.d(TAG, "onScanResult: 正常MAC");
                            if (getListener() != null) {
                                getListener().onCanceled(1);
                            }
                        }
                    }

                    // A failed scan is reported through onFailed with zeros for both codes and a
                    // scan-timeout message, so the platform's errorCode is not passed on.
                    @Override
                    public void onScanFailed(int errorCode) {
                        if (getListener() != null) {
                            getListener().onFailed(deviceMacAddress, 0, 0, "扫描超时");
                        }
                    }
                }, 10, scanFilter, upScanFilter);
            }
        }).start();
    }

    @Override
    public void retry() {
        scanResult = false;
        // Does nothing before startUpgrade has stored a package.
        if (otaVO == null) return;
        startOta();
    }

    private String getUpgradeAddress() {
        return Utils.getNewMac(deviceMacAddress);
    }

    private void startOta() {
        KCTBluetoothManager.getInstance().registerDFUProgressListener(this);

        // The name after the last '/' in filepath is looked up in getOtaDir: "ota/watch.bin" gives
        // the substring "/watch.bin" and so the file watch.bin there. A path without '/' shows a
        // toast and cancels with code 2.
        int index = otaVO.filepath.lastIndexOf("/");
        if (index == -1) {
            Toast.makeText(getContext(), "下载链接异常: " + otaVO.filepath, Toast.LENGTH_SHORT).show();
            getListener().onCanceled(2);
            return;
        }
        File mCurrentFile = new File(getOtaDir(getContext()), otaVO.filepath.substring(index));
        KCTBluetoothManager.getInstance().upgrade_DFU(mCurrentFile.getPath(), getUpgradeAddress());
    }

    @Override
    public void onDeviceConnecting(String deviceAddress) {
        if (getListener() != null)
            getListener().onDeviceConnecting(deviceAddress);
    }

    @Override
    public void onDeviceConnected(String deviceAddress) {
        if (getListener() != null)
            getListener().onDeviceConnected(deviceAddress);
    }

    @Override
    public void onDfuProcessStarting(String deviceAddress) {
        if (getListener() != null)
            getListener().onDfuProcessStarting(deviceAddress);
    }

    @Override
    public void onDfuProcessStarted(String deviceAddress) {
        if (getListener() != null)
            getListener().onDfuProcessStarted(deviceAddress);
    }

    @Override
    public void onEnablingDfuMode(String deviceAddress) {
        if (getListener() != null)
            getListener().onEnablingDfuMode(deviceAddress);
    }

    @Override
    public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
        if (getListener() != null)
            getListener().onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal);
    }

    @Override
    public void onFirmwareValidating(String deviceAddress) {
        if (getListener() != null)
            getListener().onFirmwareValidating(deviceAddress);
    }

    @Override
    public void onDeviceDisconnecting(String deviceAddress) {
        if (getListener() != null)
            getListener().onDeviceDisconnecting(deviceAddress);
    }

    @Override
    public void onDeviceDisconnected(String deviceAddress) {
        if (getListener() != null)
            getListener().onDeviceDisconnected(deviceAddress);
    }

    @Override
    public void onDfuCompleted(String deviceAddress) {
        if (getListener() != null)
            getListener().onDfuCompleted(deviceAddress);
    }

    @Override
    public void onDfuAborted(String deviceAddress) {
        if (getListener() != null)
            getListener().onDfuAborted(deviceAddress);
    }

    @Override
    public void onError(String deviceAddress, int error, int errorType, String message) {
        if (getListener() != null)
            getListener().onError(deviceAddress, error, errorType, message);
    }
}
