package com.qn.device.out;

import android.text.TextUtils;

/**
 * The network a Wi-Fi scale joins and the server it reports to.
 */
public class QNWiFiConfig {
    private String ssid;
    private String pwd;
    private String serveUrl;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getServeUrl() {
        return serveUrl;
    }

    public void setServeUrl(String serveUrl) {
        this.serveUrl = serveUrl;
    }

    public boolean checkSSIDVail() {
        return !TextUtils.isEmpty(ssid);
    }

    /**
     * An open network has an empty password; a given one needs 8 to 63 characters (WPA).
     */
    public boolean checkPWDVail() {
        return TextUtils.isEmpty(pwd) || (pwd.length() >= 8 && pwd.length() <= 63);
    }

    public boolean checkServerVail() {
        return !TextUtils.isEmpty(serveUrl) && (serveUrl.startsWith("http://") || serveUrl.startsWith("https://"));
    }
}
