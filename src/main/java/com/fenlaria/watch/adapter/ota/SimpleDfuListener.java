/*
 * Adapts the Nordic DFU library's progress listener to a smaller callback set. Connection and
 * progress events become onProgress, completion becomes onCompleted, abort becomes onCanceled, and
 * errors become onFailed. Each override calls the adapter's method first and then the abstract
 * callback. Subclasses implement only the abstract callbacks and can optionally override log.
 */
package com.fenlaria.watch.adapter.ota;

import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;

/**
 * Description : DFU升级进度监听
 */
public abstract class SimpleDfuListener extends DfuProgressListenerAdapter {


    // Dfu 失败原因： 升级过程中超时宣告失败
    public static final int FAILED_FOR_TIMEOUT = 0;

    // Dfu 失败原因： DFU已经被用户或异常中止
    public static final int ABORTED_BY_DFU = 0;

    // Dfu 失败原因： 因重新开始Dfu升级中止
    public static final int ABORTED_BY_RESTART = 1;

    // Dfu 失败原因： 因与设备之间的连接发生了错误
    public static final int ABORTED_BY_LINK_ERR = 2;

    @Override
    public void onDeviceConnected(String deviceAddress) {
        super.onDeviceConnected(deviceAddress);
        // Connecting reports 0 percent, so progress is shown as soon as the device connects.
        onProgress(deviceAddress, 0);
    }

    @Override
    public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
        super.onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal);
        // Speed, average speed and the part counters are dropped; only the percent reaches
        // onProgress.
        onProgress(deviceAddress, percent);
    }


    @Override
    public void onDfuCompleted(String deviceAddress) {
        super.onDfuCompleted(deviceAddress);
        onCompleted(deviceAddress);
    }

    @Override
    public void onDfuAborted(String deviceAddress) {
        super.onDfuAborted(deviceAddress);
        // The library's abort event carries no reason, so it is always reported as ABORTED_BY_DFU.
        onCanceled(ABORTED_BY_DFU);
    }

    @Override
    public void onError(String deviceAddress, int error, int errorType, String message) {
        super.onError(deviceAddress, error, errorType, message);
        // The error number, type and message pass through unchanged.
        onFailed(deviceAddress, error, errorType, message);
    }

    /**
     * Returns false here; subclasses may override it to return true.
     */
    protected boolean log() {
        return false;
    }

    /**
     * Dfu 升级进度回调
     *
     * @param deviceAddress 正在升级的设备Mac地址
     * @param progress      升级进度百分比
     */
    public abstract void onProgress(String deviceAddress, int progress);

    /**
     * Dfu 已准备就绪
     *
     * @param deviceAddress 设备Mac地址
     */
    public abstract void onReady(String deviceAddress);

    /**
     * Dfu 升级成功
     *
     * @param deviceAddress 设备Mac地址
     */
    public abstract void onCompleted(String deviceAddress);

    /**
     * Dfu 升级失败
     */
    public abstract void onFailed(String deviceAddress, int error, int errorType, String message);


    /**
     * Dfu 升级中断
     *
     * @param code {@link SimpleDfuListener#ABORTED_BY_DFU}
     *             {@link SimpleDfuListener#ABORTED_BY_RESTART}
     *             {@link SimpleDfuListener#ABORTED_BY_LINK_ERR}
     */
    public abstract void onCanceled(int code);

    public abstract void onScanningDevice(String macAddress);

}
