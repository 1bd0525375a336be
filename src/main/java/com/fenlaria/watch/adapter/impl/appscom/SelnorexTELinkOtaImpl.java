/*
 * Runs a firmware update through the Selnorex SDK using a single .bin image. startUpgrade finds
 * the downloaded zip in the Ota directory by the file name from the bean's URL, unpacks it on the
 * ThreadUtils.IO executor, and posts doUpgrade to the main thread. doUpgrade hands the device and
 * image to BluetoothSDK.startUpdate with this object as callback. The callbacks then turn SDK
 * reports into progress and error calls.
 */
package com.fenlaria.watch.adapter.impl.appscom;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.selnorex.bluetoothsdk.app.BluetoothSDK;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;

import com.google.gson.Gson;
import com.fenlaria.watch.adapter.ota.IOtaImpl;
import com.fenlaria.watch.adapter.util.ThreadUtils;
import com.fenlaria.watch.adapter.util.ZipUtils;

import java.io.File;

public class SelnorexTELinkOtaImpl extends IOtaImpl implements ResultCallBack {
    private static final String TAG = "SelnorexTELinkOtaImpl";
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * MAC 地址
     */
    protected String macAddress;
    /**
     * 设备名称
     */
    protected String deviceName;
    private Gson gson = new Gson();

    public SelnorexTELinkOtaImpl(Context context) {
        super(context);
    }

    private String otaFilePath;
    private String otaBin;

    @Override
    public void startUpgrade() {
        // The zip is expected in the Ota directory under the file name taken from the bean's URL,
        // so the download must have been saved there under that name.
        otaFilePath = getOtaFile(getOtaBean().getFileNameFromUrlWithSuffix()).getPath();
        macAddress = getOtaBean().macAddress;
        deviceName = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(getOtaBean().macAddress).getName();

        ThreadUtils.IO.execute(() -> {
            if (unzip(otaFilePath, getOtaBean().getFileNameFromUrlWithoutSuffix())) {
                handler.post(this::doUpgrade);
            }
        });
    }

    protected void doUpgrade() {
        // ERR_FILE is reported both for a missing path and for a file that is no longer on disk.
        if (TextUtils.isEmpty(otaBin)) {
            onError(ERR_FILE);
            return;
        }
        if (!new File(otaBin).exists()) {
            onError(ERR_FILE);
            return;
        }

        // The SDK receives a BluetoothDevice resolved from the stored MAC, not the MAC string.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress);

        BluetoothSDK.startUpdate(this, device, otaBin);
    }

    /** Returns false when the package could not be unpacked; the error is reported then. */
    private boolean unzip(String filepath, String fileName) {
        // Cleared first so an image from an earlier package is not reused when this one contains
        // none.
        otaBin = null;
        File targetDir = new File(new File(filepath).getParent(), fileName);
        File zipFile = new File(filepath);
        ZipUtils.upZipFile(zipFile, targetDir.getPath());
        File[] files = targetDir.listFiles();
        if (files == null) {
            onError(ERR_FILE);
            return false;
        }
        for (File file : files) {
            String name = file.getName();
            name = name.toLowerCase();
            // Any file ending in .bin, in any case, qualifies; with several, the last in listing
            // order wins, and File.listFiles promises no particular order.
            if (name.endsWith(".bin")) {
                otaBin = file.getPath();
            }
        }
        return true;
    }

    protected File getOtaFile(String filename) {
        return new File(getOtaDir(getContext()), filename);
    }

    public static File getOtaDir(Context context) {
        return context.getExternalFilesDir("Ota");
    }

    @Override
    public void onSuccess(int i, Object[] objects) {
        Log.d(TAG, "onSuccess() called with: i = [" + i + "], objects = [" + gson.toJson(objects) + "]");
        switch (i) {
            // progress
            case TYPE_OTA_UPDATE_PROGRESS:
                // The SDK value goes straight through as progress, with no scaling against a
                // total.
                onProgress(TYPE_UPGRADE, (int) objects[0]);
                break;
            // upgrade result
            case TYPE_OTA_UPDATE_RESULT:
                Object o = objects[0];
                // A false result becomes ERR_UNKNOWN; a true or non-Boolean value triggers no call
                // here.
                if (o instanceof Boolean) {
                    if (!(boolean) o) {
                        onError(ERR_UNKNOWN);
                    }
                }
                break;
        }
    }

    @Override
    public void onFail(int i) {
        onError(ERR_UNKNOWN);
        Log.d(TAG, "固件升级失败");
    }
}
