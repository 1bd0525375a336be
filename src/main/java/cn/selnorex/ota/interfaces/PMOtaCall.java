/*
 * Declares five ways to start an update. Three take a MAC and file paths. One takes a
 * BluetoothDevice and a single bin path. One takes a MAC and raw byte images. Each one reports
 * back through an IUpdateProgressCallBack.
 */
package cn.selnorex.ota.interfaces;

import android.bluetooth.BluetoothDevice;

public interface PMOtaCall {
    void update(String mac, String hardCheckBin, String hardBin, String currentBin, String bootBin, String gpsFile,
                String wsFont, IUpdateProgressCallBack callBack);

    void updateOldNordic(String mac, String hardCheckBin, String hardBin, String currentBin, String bootBin,
                         String gpsFile, String wsFont, IUpdateProgressCallBack callBack);

    void updateApollo(String mac, String currentBin, String voxFonts, String[] wsFonts, String bootBin,
                      String raceIdBin, IUpdateProgressCallBack callBack);

    void updateTELink(BluetoothDevice device, String binPath, IUpdateProgressCallBack callBack);

    /**
     * Takes the image contents as byte arrays instead of file paths.
     */
    void updateImage(String mac, byte[] image0, byte[] image1, byte[] gps, IUpdateProgressCallBack callBack);
}
