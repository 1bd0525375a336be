/*
 * Singleton that counts an OTA run for logging only. addBin adds up bins and blocks, setTotal
 * fixes the command count, and onSend, onSent and onResponse report progress against that total.
 * Call reset before a new run and setTotal before sending, because the send index is derived from
 * total.
 */
package cn.selnorex.bluetooth.util;

/**
 * OTA 过程记录：各 bin 的分段数、命令总数、已发送和设备回应，只用于日志排查
 */
public enum UpdateTracker {
    INSTANCE;

    private static final String TAG = "UpdateTracker";
    private int binCount;
    private int blockCount;
    private int total;
    private int sent;
    private int responses;

    public void reset() {
        binCount = blockCount = total = sent = responses = 0;
    }

    public void addBin(byte type, int blocks, boolean enabled) {
        // Disabled bins are neither counted nor logged.
        if (!enabled) return;
        binCount++;
        blockCount += blocks;
        LogUtil.info(TAG, "bin(type " + type + ") 分段数: " + blocks);
    }

    public void setTotal(int total) {
        this.total = total;
        LogUtil.info(TAG, binCount + " 个bin, " + blockCount + " 段, 命令总数 " + total);
    }

    public void onResponse(byte[] response) {
        responses++;
        LogUtil.info(TAG, "设备回应(" + responses + "): " + ByteUtils2.toHex(response));
    }

    public void onSend(int remaining, byte[] bytes) {
        // remaining counts the commands not yet sent, including this one. With total 10 and
        // remaining 10 this logs command 1 of 10, and onSent then records 1 as sent.
        LogUtil.info(TAG, "发送第 " + (total - remaining + 1) + "/" + total + " 条, " + bytes.length + " 字节");
    }

    public void onSent(int remaining) {
        sent = total - remaining + 1;
    }

    public int getSent() {
        return sent;
    }
}
