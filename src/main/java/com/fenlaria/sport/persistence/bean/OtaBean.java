/*
 * Carries a record of version, description, ids, timestamps and a download URL, and slices a file
 * name out of that URL. Every field is a String, long or boolean, so Java serialization can handle
 * the whole object.
 */
package com.fenlaria.sport.persistence.bean;

import java.io.Serializable;

public class OtaBean implements Serializable {
    public long validDate;
    public String styleId;
    public String channelId;
    public String version;
    public String desc;
    public String downloadUrl;
    public long updatedTime;
    public String id;
    public String macAddress;
    public long createdTime;
    public boolean deleted;
    public String name;

    /**
     * 取下载地址中的文件名（不含后缀）
     */
    public String getFileNameFromUrlWithoutSuffix() {
        // Takes the text between the last "/" and the last ".", so "a/b/v2.bin" gives "v2". If the
        // last "." comes before the last "/", substring throws; a null URL throws too.
        return downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.lastIndexOf("."));
    }

    /**
     * 取下载地址中的文件名（含后缀）
     */
    public String getFileNameFromUrlWithSuffix() {
        // For "a/b/v2.bin" this gives "v2.bin"; a URL with no "/" comes back whole, because the
        // start index is then 0.
        return downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
    }
}
