/*
 * Thin subclass of the bean-package BluetoothRequest that renames its setters in payload terms and
 * routes parseReply to parseContent, which returns 0 unless a subclass overrides it.
 */
package cn.selnorex.bluetooth.request;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 设置类命令的基类（payload 命名）
 */
public class BluetoothRequest extends cn.selnorex.bluetooth.bean.BluetoothRequest {

    /**
     * getClass() returns the runtime class, so each concrete subclass gets its own simple name as
     * TAG.
     */
    protected final String TAG = getClass().getSimpleName();
    public BluetoothRequest(IBluetoothResultCallback callback, byte command, byte action) {
        super(callback, command, action);
    }

    public void setPayloadLength(byte[] payloadLength) {
        setLengthBytes(payloadLength);
    }

    public void setPayload(byte[] payload) {
        setPayloadBytes(payload);
    }

    public void setCommandAction(byte action) {
        setAction(action);
    }

    @Override
    public int parseReply(int length, byte[] content) {
        return parseContent(length, content);
    }

    public int parseContent(int contentLength, byte[] contentArray) {
        return 0;
    }
}
