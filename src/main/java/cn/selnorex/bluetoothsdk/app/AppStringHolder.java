package cn.selnorex.bluetoothsdk.app;

/**
 * Static, so one value is shared process-wide.
 */
public class AppStringHolder {
    /**
     * Null until some code assigns it.
     */
    public static String sharedString;
}
