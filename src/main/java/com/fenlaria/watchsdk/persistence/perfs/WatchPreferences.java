/*
 * Keeps four device strings (macAddress, deviceName, adapterName, firmwareVersion) in memory,
 * backed by a private SharedPreferences file. get() creates the one instance lazily, and its
 * constructor reads WatchSDK.sContext, so that context must be set before the first call. Each
 * setter stores the field and then the saved copy. Each getter returns the field unless it is null
 * or empty; in that case it reads the saved value, which is null if it was never stored. clear()
 * resets both layers.
 */
package com.fenlaria.watchsdk.persistence.perfs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenlaria.watchsdk.WatchSDK;

public class WatchPreferences {

    /**
     * volatile is needed for the double-checked locking in get(), so another thread never sees a
     * partly built instance.
     */
    private static volatile WatchPreferences mInstance = null;

    private SharedPreferences sp;

    // 文件名
    private static String SP_NAME = "watch_info_prefs";

    private String macAddress;
    private String deviceName;
    private String adapterName;
    private String firmwareVersion;

    private WatchPreferences() {
        sp = WatchSDK.sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static WatchPreferences get() {
        if (mInstance == null) {
            synchronized (WatchPreferences.class) {
                if (mInstance == null) {
                    mInstance = new WatchPreferences();
                }
            }
        }
        return mInstance;
    }

    public String getMacAddress() {
        return TextUtils.isEmpty(macAddress) ? getString("macAddress") : macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
        putString("macAddress", macAddress);
    }

    public String getDeviceName() {
        return TextUtils.isEmpty(deviceName) ? getString("deviceName") : deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        putString("deviceName", deviceName);
    }

    public String getAdapterName() {
        return TextUtils.isEmpty(adapterName) ? getString("adapterName") : adapterName;
    }

    public void setAdapterName(String adapterName) {
        this.adapterName = adapterName;
        putString("adapterName", adapterName);
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
        putString("firmwareVersion", firmwareVersion);
    }

    public String getFirmwareVersion() {
        return TextUtils.isEmpty(firmwareVersion) ? getString("firmwareVersion") : firmwareVersion;
    }

    /**
     * 以String的方式存储
     *
     * @param key string-key
     */
    private void putString(String key, String value) {
        // apply() writes to disk in the background, but it updates the in-memory preferences at
        // once, so a getString right after this already sees the value.
        sp.edit()
                .putString(key, value)
                .apply();
    }

    /**
     * 获取String的数据
     *
     * @param key string-key
     */
    private String getString(String key) {
        return sp.getString(key, null);
    }


    public void clear() {
        // Reset the cached fields as well; otherwise the getters would keep returning the old
        // values after the file is emptied.
        macAddress = null;
        deviceName = null;
        adapterName = null;
        firmwareVersion = null;

        sp.edit().clear().apply();
    }

    public boolean isMacAddressEmpty() {
        return TextUtils.isEmpty(getMacAddress());
    }
}
