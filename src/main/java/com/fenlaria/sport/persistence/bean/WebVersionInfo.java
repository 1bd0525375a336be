package com.fenlaria.sport.persistence.bean;

/**
 * One entry of the offline web package's version.json. encryption is the MD5 of the zip at link.
 */
public class WebVersionInfo {
    private String appWebVersion;
    private String version;
    private String link;
    private String encryption;

    public String getAppWebVersion() {
        return appWebVersion;
    }

    public String getVersion() {
        return version;
    }

    public String getLink() {
        return link;
    }

    public String getEncryption() {
        return encryption;
    }
}
