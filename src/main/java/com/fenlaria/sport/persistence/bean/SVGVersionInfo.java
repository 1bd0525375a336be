/*
 * Holds a version, a download link and an encryption value, and tells whether a given version
 * string is newer than the stored one by comparing dot-separated numbers.
 */
package com.fenlaria.sport.persistence.bean;

public class SVGVersionInfo {
    // 版本号
    private String version;
    //下载地址
    private String link;
    // 加密
    private String encryption;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    /**
     *  比较版本大小
     */

    public boolean versionComparison(String newVersionStr) {
        // Both strings are split on literal dots. A null version or argument throws, and a
        // non-numeric part throws NumberFormatException at parseInt.
        String[] oldT = this.version.split("\\.");
        String[] newT = newVersionStr.split("\\.");
        // Different segment counts always give false, so "1.2.1" is not reported as newer than
        // "1.2".
        if( oldT.length != newT.length) {
            return false;
        } else {
            // The first segment that differs decides: "1.2.3" against "1.3.0" returns true at the
            // second segment. Leading zeros don't matter, because "05" parses as 5.
            for (int i = 0; i < oldT.length; i++) {
                int oldSvg = Integer.parseInt(oldT[i]);
                int newSvg = Integer.parseInt(newT[i]);
                if (oldSvg < newSvg) {
                    return true;
                } else if ( oldSvg > newSvg) {
                    return false;
                }
            }
        }
        // Equal versions fall through to here, so only a strictly greater version returns true.
        return false;

    }
}
