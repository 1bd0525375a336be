/*
 * Drives a firmware update through the Selnorex SDK from a downloaded zip. startUpgrade records
 * the device and unpacks the zip on a new thread. If that works, it posts start to the main
 * thread, which hands the picture and Apollo images to BluetoothSDK.startUpdate with this object
 * as callback. The SDK then reports through onSuccess and onFail, which turn its values into the
 * listener's start, progress, completion and error calls. totalSize carries the package size
 * between those callbacks and returns to -1 once an update ends, either way.
 */
package com.fenlaria.watch.adapter.impl.appscom;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.selnorex.bluetoothsdk.app.BluetoothSDK;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;

import com.google.gson.Gson;
import com.fenlaria.watch.adapter.ota.BaseDfuHelper;
import com.fenlaria.watch.adapter.ota.OtaBean;
import com.fenlaria.watch.adapter.ota.SimpleDfuListener;
import com.fenlaria.watch.adapter.util.ZipUtils;

import java.io.File;

/**
 * Runs an Selnorex firmware update from a zip. It reports through the SimpleDfuListener and tracks
 * the total size across SDK callbacks.
 */
public class AppscomDfuHelper extends BaseDfuHelper implements ResultCallBack {
    private static final String TAG = "LyDfuHelper";
    private static final String PICTURE_PREFIX = "Picture";
    private static final String APOLLO_PREFIX = "Apollo";
    /**
     * -1 means no size has been seen yet for the current run; onSuccess treats the first Integer
     * arriving in that state as the total.
     */
    private int totalSize = -1;
    private String otaFilePath;
    private String pictureBin;
    private String apolloBin;

    public AppscomDfuHelper(Context context) {
        super(context);
    }

    @Override
    public void setUpgradeListener(SimpleDfuListener listener) {
        super.setUpgradeListener(listener);
    }

    /**
     * Bound to the main looper so start, and with it the SDK call, runs on the main thread rather
     * than the unzip thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void startUpgrade(OtaBean ota, String address) {
        otaFilePath = getOtaFile(ota.getFileNameFromUrlWithSuffix()).getPath();
        // macAddress and deviceName are inherited fields, set here before any callback can use
        // them.
        macAddress = address;
        deviceName = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).getName();

        new Thread(() -> {
            if (unzip(otaFilePath, ota.getFileNameFromUrlWithoutSuffix())) {
                handler.post(this::start);
            }
        }).start();
    }

    /** Returns false when the package could not be unpacked; the error is reported then. */
    private boolean unzip(String filepath, String fileName) {
        // Both paths are cleared first so images from an earlier package cannot survive into this
        // one.
        pictureBin = null;
        apolloBin = null;
        File targetDir = new File(new File(filepath).getParent(), fileName);
        File zipFile = new File(filepath);
        ZipUtils.upZipFile(zipFile, targetDir.getPath());
        File[] files = targetDir.listFiles();
        if (files == null) {
            getListener().onError(macAddress, 0, 0, "文件解压失败");
            return false;
        }
        // Names are matched by prefix regardless of case, and the appllo spelling is accepted too;
        // if several files match, the last one listed wins.
        for (File file : files) {
            String name = file.getName();
            name = name.toLowerCase();

            if (name.startsWith(PICTURE_PREFIX.toLowerCase())) {
                pictureBin = file.getPath();

            } else if (name.startsWith(APOLLO_PREFIX.toLowerCase()) || name.startsWith("appllo".toLowerCase())) {
                apolloBin = file.getPath();
            }
        }
        return true;
    }

    @Override
    public void retry() {
        // Reuses the images found by the last unzip; nothing is unpacked again.
        start();
    }

    private void start() {
        if (TextUtils.isEmpty(pictureBin) && TextUtils.isEmpty(apolloBin)) {
            getListener().onError(macAddress, 0, 0, "固件文件未初始化");
            return;
        }
        // To go on, at least one image must be both named and present on disk; the check above
        // only covers the case where neither is named.
        if ((TextUtils.isEmpty(pictureBin) || !new File(pictureBin).exists())
                && (TextUtils.isEmpty(apolloBin) || !new File(apolloBin).exists())) {
            getListener().onError(macAddress, 0, 0, "固件文件不存在");
            return;
        }

        BluetoothSDK.startUpdate(this, macAddress, null, new String[]{pictureBin}, null, apolloBin);
    }


    @Override
    public void onSuccess(int i, Object[] objects) {
        // The SDK reuses this callback for every stage, and the first object tells the stages
        // apart: a Boolean is the final result, the first Integer is the total size, and later
        // Integers are the amount done.
        Object o = objects[0];
        if (o instanceof Boolean) {
            if ((Boolean) o) {
                getListener().onDfuCompleted(macAddress);
                resetSize();
            } else {
                onFail(i);
            }
            return;
        }
        // The first integer reported is the total size
        if (totalSize == -1) {
            if (o instanceof Integer) {
                totalSize = (Integer) o;
                getListener().onDfuProcessStarting(macAddress);
                getListener().onDfuProcessStarted(macAddress);
                return;
            }
        }
        if (o instanceof Integer) {
            float tmp = (int) o;
            // Progress is a percentage of totalSize, so 50,000 of 200,000 gives 25; the raw count
            // and the total are passed along as well.
            getListener().onProgressChanged(macAddress, (int) (100 * tmp / totalSize), 0, 0, (int) tmp, totalSize);
        }

        Log.d(TAG, new Gson().toJson(objects));
    }

    private void resetSize() {
        totalSize = -1;
    }

    @Override
    public void onFail(int i) {
        resetSize();
        getListener().onError(macAddress, 0, 0, "固件升级失败");
        Log.d(TAG, "固件升级失败");
    }
}
