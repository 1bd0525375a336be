package cn.selnorex.bluetoothsdk.app;

/**
 * Static, so one value is shared process-wide.
 */
public class AppStringHolder {
    /**
     * Null until some code assigns it.
     */
    public static String sharedString;
    /**
     * The same device MAC under the name BluetoothCommander reads; ConnectionManager sets both.
     */
    public static String BluetoothIdentity;
    /**
     * MAC of the device being updated.
     */
    public static String ota;
}
