/*
 * Callback for a GPS data transfer, reporting total and received counts, completion, or an integer
 * error code.
 */
package cn.selnorex.bluetooth.interfaces;

public interface IGPSDataCallback {
    void onProgress(int total, int received);

    void onComplete();

    void onError(int errorCode);
}
