// Stand-in for the UTE watch SDK's constants (com.yc.pedometer.utils.GlobalVariable), which no registry
// serves.
package com.yc.pedometer.utils;

public class GlobalVariable {

    /** Broadcast with int extra "get_ble_battery" (percent). */
    public static final String READ_BATTERY_ACTION = "com.yc.pedometer.action.READ_BATTERY";
    /** Broadcast with String extra "get_ble_version". */
    public static final String READ_BLE_VERSION_ACTION = "com.yc.pedometer.action.READ_BLE_VERSION";
    /** Name of the SDK's SharedPreferences file. */
    public static final String SettingSP = "ute_sdk_settings";
}
