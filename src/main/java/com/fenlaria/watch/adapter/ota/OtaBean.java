/*
 * Serializable holder for an update package's download URL, versions, name, description, target
 * address and local path, with helpers that cut the file name out of the URL.
 */
package com.fenlaria.watch.adapter.ota;

import java.io.Serializable;

/**
 * Description : OTA信息
 */
public class OtaBean implements Serializable {
    public String downloadUrl;          //ota升级包下载路径

    public String version;              // OTA版本
    public String name;                 // OTA名称
    public String desc;                 // OTA描述
    public String macAddress;
    public String filepath;
    public String currentVersion;

    public String getFileNameFromUrlWithoutSuffix() {
        // For ".../fw_2.bin" this yields "fw_2". A URL with no dot after its last slash makes
        // substring throw.
        return downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.lastIndexOf("."));
    }

    public String getFileNameFromUrlWithSuffix() {
        return downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
    }

}
