/*
 * Gives the bean request a header/body vocabulary: setHeader and setContentLength set the length
 * bytes, and setBody and setContent set the payload. Reply parsing chains parseReply to
 * parseResponse to parse, so a subclass can override any of the three. The default parse returns
 * 0, which Dispatcher treats as success.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 配置、档案、健康数据类命令的基类（header/body 命名）
 */
public class BluetoothRequest extends cn.selnorex.bluetooth.bean.BluetoothRequest {

    protected final String TAG = getClass().getSimpleName();
    public BluetoothRequest(IBluetoothResultCallback callback, byte command, byte action) {
        super(callback, command, action);
    }

    public void setHeader(byte[] header) {
        setLengthBytes(header);
    }

    public void setBody(byte[] body) {
        setPayloadBytes(body);
    }

    public void setContentLength(byte[] contentLength) {
        setHeader(contentLength);
    }

    public void setContent(byte[] content) {
        setBody(content);
    }

    @Override
    public int parseReply(int length, byte[] content) {
        return parseResponse(length, content);
    }

    public int parseResponse(int length, byte[] data) {
        return parse(length, data);
    }

    public int parse(int length, byte[] body) {
        return 0;
    }
}
