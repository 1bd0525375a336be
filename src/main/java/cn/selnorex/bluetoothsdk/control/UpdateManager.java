/*
 * Starts firmware updates and turns their progress into ResultCallBack events. updateFirmware,
 * updateApolloFirmware and updateTeLinkFirmware store the caller's callback in the shared
 * resultCallBack field, the first two only after their paths pass validation. They then start the
 * update with updateProgressCallBack, directly or through a forwarding wrapper, which maps
 * progress, maximum and result to onSuccess calls with distinct types. Because the field is
 * shared, starting another update redirects later events of one still running. scanAndUpdateImage
 * works on its own: it scans for a device by name and passes the caller's IUpdateProgressCallBack
 * straight to the OTA layer.
 */
package cn.selnorex.bluetoothsdk.control;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.util.Log;

import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetoothsdk.app.BluetoothSDK;
import cn.selnorex.bluetoothsdk.interfaces.BluetoothScanCallBack;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.ota.implement.MOta;
import cn.selnorex.ota.interfaces.IUpdateProgressCallBack;
import cn.selnorex.ota.interfaces.PMOtaCall;

import java.io.File;

public enum  UpdateManager {

    INSTANCE;

    /**
     * Listener of the most recently started update. It is null until then and is not cleared when
     * a result arrives.
     */
    private ResultCallBack resultCallBack;

    private PMOtaCall otaCall = MOta.INSTANCE;


    /**
     * 固件升级
     * @param isOldNordic               是否老版本Nordic
     * @param mac : mac地址
     * @param hardCheckBin : 升级前硬件检查
     * @param hardBin : 当前硬件版本任务执行
     * @param currentBin : APP
     * @param currentBootBin : Bootloader
     * @param gpsFile : gps数据
     * @param wsFont : 手表字体
     * @param iUpdateStatus : 进度监听
     */
    public void updateFirmware(boolean isOldNordic, String mac, String hardCheckBin, String hardBin, String currentBin,
                               String currentBootBin, String gpsFile, String wsFont,
                               ResultCallBack iUpdateStatus){
        // isValidPath treats null or empty paths as valid, so only a non-empty path to a missing
        // file fails here; mac is not checked.
        if (!isValidPath(hardCheckBin) || !isValidPath(hardBin) || !isValidPath(currentBin) ||
                !isValidPath(currentBootBin) || !isValidPath(gpsFile) || !isValidPath(wsFont)){
            if (iUpdateStatus != null){
                // 文件无效
                iUpdateStatus.onFail(ResultCallBack.TYPE_OTA_UPDATE_FILE_NO_EXIST);
            }
            return;
        }
        // The callback is stored only after validation passes, so a rejected call keeps the
        // previous listener and reports its failure only to its own callback.
        this.resultCallBack = iUpdateStatus;
        if (isOldNordic){
            otaCall.updateOldNordic(mac, hardCheckBin, hardBin, currentBin, currentBootBin, gpsFile,
                    wsFont, updateProgressCallBack);
        }else {
            otaCall.update(mac, hardCheckBin, hardBin, currentBin, currentBootBin, gpsFile,
                    wsFont, updateProgressCallBack);
        }
    }


    /**
     * apollo升级
     * @param voxFonts : 语音文件
     * @param wsFonts : 手表字体
     */
    public void updateApolloFirmware(final boolean isMBluetooth, String mac, String currentBin, String voxFonts,
                                     String[] wsFonts, String currentBootBin, String raceIdBin,
                                     ResultCallBack resultCallBack) {
        // voxFonts and wsFonts are not validated, and null or empty values still pass, as in
        // updateFirmware.
        if (!isValidPath(currentBin) || !isValidPath(currentBootBin) ||
                !isValidPath(raceIdBin)){
            if (resultCallBack != null){
                // 文件无效
                resultCallBack.onFail(ResultCallBack.TYPE_OTA_UPDATE_FILE_NO_EXIST);
            }
            return;
        }
        this.resultCallBack = resultCallBack;
        if(isMBluetooth) {
            // The Bluetooth layer takes its own IUpdateProgressCallBack type, so this wrapper
            // forwards each event into updateProgressCallBack, which reports to resultCallBack.
            MBluetooth.INSTANCE.updateApollo(mac, currentBin, voxFonts, wsFonts, currentBootBin, raceIdBin, new cn.selnorex.bluetooth.interfaces.IUpdateProgressCallBack() {
                @Override
                public void curUpdateProgress(int value) {
                    if (updateProgressCallBack != null) {
                        updateProgressCallBack.curUpdateProgress(value);
                    }
                }

                @Override
                public void curUpdateMax(int value) {
                    if (updateProgressCallBack != null) {
                        updateProgressCallBack.curUpdateMax(value);
                    }
                }

                @Override
                public void updateResult(boolean isSuccess) {
                    if (updateProgressCallBack != null) {
                        updateProgressCallBack.updateResult(isSuccess);
                    }
                }
            });
        }
        else{
            otaCall.updateApollo(mac, currentBin, voxFonts, wsFonts, currentBootBin, raceIdBin, updateProgressCallBack);
        }
    }

    /**
     * TELink固件升级
     * @param device : 需要升级的设备
     * @param binPath : 文件路径
     * @param iUpdateStatus : 进度监听
     */
    public void updateTeLinkFirmware(BluetoothDevice device, String binPath, ResultCallBack iUpdateStatus){
        // Unlike the other entry points, no path check is done here, so binPath and device go to
        // the OTA layer as given.
        this.resultCallBack = iUpdateStatus;
        otaCall.updateTELink(device, binPath, new IUpdateProgressCallBack() {
            @Override
            public void curUpdateProgress(int value) {
                if (updateProgressCallBack != null){
                    updateProgressCallBack.curUpdateProgress(value);
                }
            }

            @Override
            public void curUpdateMax(int value) {
                if (updateProgressCallBack != null){
                    updateProgressCallBack.curUpdateMax(value);
                }
            }

            @Override
            public void updateResult(boolean isSuccess) {
                if (updateProgressCallBack != null){
                    updateProgressCallBack.updateResult(isSuccess);
                }
            }
        });
    }

    /**
     * Shared sink for the updates started above. It reads resultCallBack at each event, so it
     * always reports to the most recently stored listener.
     */
    private IUpdateProgressCallBack updateProgressCallBack = new IUpdateProgressCallBack() {
        @Override
        public void curUpdateProgress(int progress) {
            if (resultCallBack != null){
                resultCallBack.onSuccess(ResultCallBack.TYPE_OTA_UPDATE_PROGRESS, new Object[]{progress});
            }
        }

        @Override
        public void curUpdateMax(int max) {
            if (resultCallBack != null){
                resultCallBack.onSuccess(ResultCallBack.TYPE_OTA_UPDATE_MAX, new Object[]{max});
            }
        }

        @Override
        public void updateResult(boolean isSuccess) {
            if (resultCallBack != null){
                resultCallBack.onSuccess(ResultCallBack.TYPE_OTA_UPDATE_RESULT, new Object[]{isSuccess});
            }
        }
    };


    // 空中升级 image固件升级
    public void scanAndUpdateImage(final String dfuName, final byte[] image0, final byte[] image1, final byte[] gps, final IUpdateProgressCallBack callBack) {
        // Only dfuName and image1 are required; image0 and gps are passed on even if null. Failure
        // is reported through updateResult(false), not through resultCallBack.
        if(TextUtils.isEmpty(dfuName) || null == image1 || image1.length == 0) {
            if (null != callBack) {
                callBack.updateResult(false);
            }
            return;
        }

        BluetoothSDK.startScan(new BluetoothScanCallBack() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi) {
                String deviceName = device.getName();
                Log.i("testUpdateImage", "空中升级 扫描回调中:deviceName(" + deviceName + ") mac(" + device.getAddress() + ") 需要升级的dfuName(" + dfuName + ")");
                // The match is exact and case-sensitive. On a match the scan is stopped before
                // updateImage starts, with the device's address and the caller's callBack.
                if (!TextUtils.isEmpty(deviceName) && deviceName.equals(dfuName)) {
                    Log.i("testUpdateImage", "找到需要升级的设备:"+deviceName + " mac : "+device.getAddress());
                    BluetoothSDK.stopScan();
                    otaCall.updateImage(device.getAddress(), image0, image1, gps, callBack);
                }
            }

            @Override
            public void onStopScan(boolean isTimeOut) {
                // Only a timeout reports failure here; any other stop reports nothing from this
                // method.
                if(isTimeOut && null != callBack) {
                    callBack.updateResult(false);
                }
            }
        }, dfuName);
    }


    /**
     * Null or empty means the file is optional, so the result is true. For example, null gives
     * true, an existing "a.bin" gives true, and a missing "a.bin" gives false.
     */
    private boolean isValidPath(String path){
        if (TextUtils.isEmpty(path)){
            return true;
        }else {
            File file = new File(path);
            if (file.exists()){
                return true;
            }else {
                return false;
            }
        }
    }
}
