/*
 * Singleton PMOtaCall that forwards every update request to MBluetooth. wrap adapts the public
 * progress callback to the core callback type.
 */
package cn.selnorex.ota.implement;

import android.bluetooth.BluetoothDevice;

import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.ota.interfaces.IUpdateProgressCallBack;
import cn.selnorex.ota.interfaces.PMOtaCall;

/**
 * 各种芯片的升级都走同一套 OTA 流程（FirmwareUpdater 组包，已连接的设备会话发送），区别只在给出的文件
 */
public enum MOta implements PMOtaCall {
    INSTANCE;

    @Override
    public void update(String mac, String hardCheckBin, String hardBin, String currentBin, String bootBin,
                       String gpsFile, String wsFont, IUpdateProgressCallBack callBack) {
        // The core method takes the callback right after the MAC, before the file paths.
        MBluetooth.INSTANCE.updateFirmware(mac, wrap(callBack), hardCheckBin, hardBin, currentBin, bootBin, gpsFile, wsFont);
    }

    @Override
    public void updateOldNordic(String mac, String hardCheckBin, String hardBin, String currentBin, String bootBin,
                                String gpsFile, String wsFont, IUpdateProgressCallBack callBack) {
        // The old Nordic path takes the same arguments and simply reuses update.
        update(mac, hardCheckBin, hardBin, currentBin, bootBin, gpsFile, wsFont, callBack);
    }

    @Override
    public void updateApollo(String mac, String currentBin, String voxFonts, String[] wsFonts, String bootBin,
                             String raceIdBin, IUpdateProgressCallBack callBack) {
        MBluetooth.INSTANCE.updateApollo(mac, currentBin, voxFonts, wsFonts, bootBin, raceIdBin, wrap(callBack));
    }

    @Override
    public void updateTELink(BluetoothDevice device, String binPath, IUpdateProgressCallBack callBack) {
        // This path takes a device instead of a MAC. A null device passes a null MAC along with
        // the single bin path.
        MBluetooth.INSTANCE.updateFirmware(device == null ? null : device.getAddress(), wrap(callBack), binPath);
    }

    @Override
    public void updateImage(String mac, byte[] image0, byte[] image1, byte[] gps, IUpdateProgressCallBack callBack) {
        // Image data is passed as byte arrays, not as file paths.
        MBluetooth.INSTANCE.updateImage(mac, image0, image1, gps, wrap(callBack));
    }

    /**
     * Each call builds a fresh adapter. A null callback is allowed, and all progress, maximum and
     * result events are then dropped.
     */
    private static cn.selnorex.bluetooth.interfaces.IUpdateProgressCallBack wrap(final IUpdateProgressCallBack callBack) {
        return new cn.selnorex.bluetooth.interfaces.IUpdateProgressCallBack() {
            @Override
            public void curUpdateProgress(int progress) {
                if (callBack != null) callBack.curUpdateProgress(progress);
            }

            @Override
            public void curUpdateMax(int max) {
                if (callBack != null) callBack.curUpdateMax(max);
            }

            @Override
            public void updateResult(boolean isSuccess) {
                if (callBack != null) callBack.updateResult(isSuccess);
            }
        };
    }
}
