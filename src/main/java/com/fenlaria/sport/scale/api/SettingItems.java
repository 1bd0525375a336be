/*
 * A process-wide access point for one stored setting: whether voice broadcast is on, which is kept
 * as a boolean in preferences under BROADCAST_KEY.
 */
package com.fenlaria.sport.scale.api;

import com.fenlaria.sport.persistence.prefs.IOTSPUtil;

public class SettingItems {
    private static SettingItems mInstance;
    public static final String BROADCAST_KEY = "broadcast_key";
    private SettingItems() {

    }

    /**
     * The single instance is created lazily on the first call and then reused.
     */
    public static SettingItems getInstance() {
        if (mInstance == null) {
            mInstance = new SettingItems();
        }
        return mInstance;
    }

    /**
     * Reads false when the switch has never been saved.
     */
    public boolean getVoiceBroadcastSwitch(){
        return IOTSPUtil.getBoolean(BROADCAST_KEY,false);
    }
    public void setVoiceBroadcastSwitch(boolean offAndON){
        IOTSPUtil.putBoolean(BROADCAST_KEY,offAndON);
    }
}
