/*
 * Runs a Selnorex picture and Apollo firmware update from the zip named in the OtaBean.
 * startUpgrade copies the path and MAC from the bean and unpacks the zip on the ThreadUtils.IO
 * executor. If that works, it posts doUpgrade to the main thread, which passes the images to
 * BluetoothSDK.startUpdate with this object as callback. onSuccess sorts the SDK's reports by type
 * code, and totalSize links the size report to later progress reports until a run ends.
 */
package com.fenlaria.watch.adapter.impl.appscom;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.selnorex.bluetoothsdk.app.BluetoothSDK;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;

import com.google.gson.Gson;
import com.fenlaria.watch.adapter.ota.IOtaImpl;
import com.fenlaria.watch.adapter.util.ThreadUtils;
import com.fenlaria.watch.adapter.util.ZipUtils;

import java.io.File;

/**
 * Selnorex OTA driven by the OtaBean. The zip path comes straight from the bean's filepath, and
 * SDK callbacks are split by result code.
 */
public class SelnorexOtaImpl extends IOtaImpl implements ResultCallBack {
    private static final String TAG = "SelnorexOtaImpl";
    private static final String PICTURE_PREFIX = "Picture";
    private static final String APOLLO_PREFIX = "Apollo";
    /**
     * Main-looper handler, so doUpgrade runs on the main thread once the IO thread has finished
     * unpacking.
     */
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

    public SelnorexOtaImpl(Context context) {
        super(context);
    }

    private String otaFilePath;
    private String pictureBin;
    private String apolloBin;

    @Override
    public void startUpgrade() {
        otaFilePath = getOtaBean().filepath;
        macAddress = getOtaBean().macAddress;
        deviceName = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(getOtaBean().macAddress).getName();

        ThreadUtils.IO.execute(() -> {
            if (unzip(otaFilePath, getOtaBean().getFileNameFromUrlWithoutSuffix())) {
                handler.post(this::doUpgrade);
            }
        });
    }

    protected void doUpgrade() {
        String[] fonts = null;
        // The picture image is sent only if its file exists, and otherwise the fonts array is
        // null; apolloBin is passed as found and may be null.
        if (pictureBin != null && new File(pictureBin).exists()) {
            fonts = new String[]{pictureBin};
        }
        BluetoothSDK.startUpdate(this, macAddress, null, fonts, null, apolloBin);
    }

    /** Returns false when the package could not be unpacked; the error is reported then. */
    private boolean unzip(String filepath, String fileName) {
        // Both paths are cleared first so an image from an earlier package cannot carry over into
        // this run.
        pictureBin = null;
        apolloBin = null;
        File targetDir = new File(new File(filepath).getParent(), fileName);
        File zipFile = new File(filepath);
        ZipUtils.upZipFile(zipFile, targetDir.getPath());
        // listFiles returns null when the target is not a directory or cannot be read, and that
        // case is reported as ERR_FILE.
        File[] files = targetDir.listFiles();
        if (files == null) {
            getListener().onError(ERR_FILE);
            return false;
        }
        // Names are matched by prefix regardless of case, and the appllo spelling is accepted;
        // with several matches, the last file listed wins.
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

    protected File getOtaFile(String filename) {
        return new File(getOtaDir(getContext()), filename);
    }

    public static File getOtaDir(Context context) {
        return context.getExternalFilesDir("Ota");
    }

    @Override
    public void onSuccess(int i, Object[] objects) {
        Log.d(TAG, "onSuccess() called with: i = [" + i + "], objects = " + gson.toJson(objects));
        Object o = objects[0];
        switch (i) {
            // progress
            case TYPE_OTA_UPDATE_PROGRESS:
                // Progress is rounded to a whole percent of totalSize, so 1 of 3 gives 33.33,
                // reported as 33. This relies on TYPE_OTA_UPDATE_MAX having set totalSize earlier
                // in the run.
                float tmp = (int) o;
                getListener().onProgress(TYPE_UPGRADE, Math.round(tmp * 100 / totalSize));
                break;
            // total size
            case TYPE_OTA_UPDATE_MAX:
                totalSize = (int) o;
                break;
            // upgrade result
            case TYPE_OTA_UPDATE_RESULT:
                if ((boolean) o) {
                    resetSize();
                } else {
                    onError(ERR_UNKNOWN);
                }
                break;
            default:
                break;
        }
    }

    /**
     * -1 until the SDK reports the package size; reset when a run succeeds or fails.
     */
    private int totalSize = -1;

    private void resetSize() {
        totalSize = -1;
    }

    @Override
    public void onFail(int i) {
        resetSize();
        onError(ERR_UNKNOWN);
        Log.d(TAG, "固件升级失败");
    }
}
