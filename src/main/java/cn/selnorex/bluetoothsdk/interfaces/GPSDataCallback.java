/*
 * Listener for progress as total and received counts, then completion or an error code.
 */
package cn.selnorex.bluetoothsdk.interfaces;

public interface GPSDataCallback {
    void onProgress(int total, int received);

    void onComplete();

    void onError(int errorCode);
}
