/*
 * Drives a firmware update for a KCT watch over Bluetooth DFU. startUpgrade stores the package and
 * the watch's normal MAC, waits, then scans for either that MAC or the upgrade MAC that
 * Utils.getNewMac derives from it. Only the first scan result is acted on, and a hit on the
 * upgrade MAC calls startOta, which hands the local firmware file to
 * KCTBluetoothManager.upgrade_DFU. The manager reports back through the IDFUProgressCallback
 * methods, and each one is forwarded unchanged to the listener from getListener() when one is set.
 * retry skips the scan and calls startOta again with the stored package.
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
import com.fenlaria.watch.adapter.ota.BaseDfuHelper;
import com.fenlaria.watch.adapter.ota.OtaBean;
import com.fenlaria.watch.adapter.ota.SimpleDfuListener;
import com.fenlaria.watch.adapter.util.BluetoothHelper;
import com.fenlaria.watch.adapter.util.Utils;

import java.io.File;

import no.nordicsemi.android.dfu.DfuServiceInitiator;

public class KCTDfuHelper extends BaseDfuHelper implements IDFUProgressCallback {
    private static final String TAG = "KCTDfuHelper";
    private final BluetoothHelper bluetooth = new BluetoothHelper();
    private OtaBean otaVO;
    private String deviceMacAddress;
    /**
     * Latch shared by startUpgrade, retry and the scan callback. Once it is true, later scan
     * results are ignored until one of those two methods clears it.
     */
    private boolean scanResult = false;

    public KCTDfuHelper(Context context) {
        super(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(context);
        }
        // Registers this object for DFU progress at construction; startOta registers it again
        // before each transfer.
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
        // Two filters, so the scan reports the watch whether it is still at its normal address or
        // already advertising at the upgrade address.
        ScanFilter scanFilter = new ScanFilter.Builder().setDeviceAddress(rawMacAddress).build();
        ScanFilter upScanFilter = new ScanFilter.Builder().setDeviceAddress(getUpgradeAddress()).build();
        Log.d(TAG, "startUpgrade: 准备扫描");
        new Thread(() -> {
            // The class-wide lock makes the notify, wait and scan-start steps of concurrent
            // upgrades on any KCTDfuHelper run one after another instead of overlapping.
            synchronized (KCTDfuHelper.class) {
                if (getListener() != null) getListener().onScanningDevice(this.deviceMacAddress);
                try {
                    // Gives the watch six seconds before scanning starts; an interrupt is only
                    // printed and scanning goes ahead.
                    Thread.sleep(6000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                bluetooth.scanWithFilters(new ScanCallback() {
                    @Override
                    public synchronized void onScanResult(int callbackType, ScanResult result) {
                        // The first result sets the flag whatever its address, so even a result
                        // matching neither filter address ends handling for this scan.
                        if (scanResult) return;
                        scanResult = true;
                        Log.d(TAG, "开始扫描: " + result.getDevice().getName());
                        // 成功扫描到升级的MAC
                        if (result.getDevice().getAddress().equals(getUpgradeAddress())) {
                            // The upgrade address answered, so the transfer is started directly
                            // from this scan callback thread.
                            Log.d(TAG, "onScanDevice: 匹配到了，开始升级");
                            startOta();
                        }
                        // 扫描到了正常使用状态的MAC
                        else if (result.getDevice().getAddress().equals(deviceMacAddress)) {
                            // The watch is still at its normal address and has not switched to
                            // upgrade mode, so the listener gets onCanceled with code 1 and no
                            // transfer starts.
                            Log.d(TAG, "onScanResult: 正常MAC");
                            if (getListener() != null) {
                                getListener().onCanceled(1);
                            }
                        }
                    }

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
        // Without a prior startUpgrade there is no package and nothing to do. Otherwise the
        // transfer restarts directly, without rescanning, against the address derived from the
        // stored MAC.
        if (otaVO == null) return;
        startOta();
    }

    private String getUpgradeAddress() {
        return Utils.getNewMac(deviceMacAddress);
    }

    private void startOta() {
        KCTBluetoothManager.getInstance().registerDFUProgressListener(this);

        // The file name is taken after the last '/' of the download URL and resolved under
        // getOtaDir. For a URL ending in "fw/v2.zip" the substring is "/v2.zip", and the DFU file
        // is v2.zip in that directory. A URL with no '/' shows a toast and cancels with code 2.
        int index = otaVO.downloadUrl.lastIndexOf("/");
        if (index == -1) {
            Toast.makeText(getContext(), "下载链接异常: " + otaVO.downloadUrl, Toast.LENGTH_SHORT).show();
            getListener().onCanceled(2);
            return;
        }
        File mCurrentFile = new File(getOtaDir(getContext()), otaVO.downloadUrl.substring(index));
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
