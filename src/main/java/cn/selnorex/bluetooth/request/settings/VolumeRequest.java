/*
 * Gets or sets the volume under command 9, logging each request. The set constructor sends one
 * byte. parseContent stores a one-byte reply, read unsigned, into bluetoothVar.volume.
 */
package cn.selnorex.bluetooth.request.settings;

import cn.selnorex.bluetooth.request.BluetoothRequest;
import cn.selnorex.bluetooth.util.ByteUtils2;
import cn.selnorex.bluetooth.util.LogUtil;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * @Description: 音量
 * request: 83 09
 * response: 83 09 同时返回音量值
 */
public class VolumeRequest extends BluetoothRequest {

    public VolumeRequest(IBluetoothResultCallback listener, int payLoadLength, int paramsType) { // 获取音量值
        super(listener, (byte) 9, ACTION_GET);
        byte[] payloadLengthData = ByteUtils2.intToBytes(payLoadLength, 2);
        byte[] paramsArray = ByteUtils2.intToBytes(paramsType, payLoadLength);
        LogUtil.log(TAG, "查询 : 准备获取音量值...");
        super.setPayloadLength(payloadLengthData);
        super.setPayload(paramsArray);
    }

    /**
     * A byte argument selects this set form, while an int argument selects the get form.
     */
    public VolumeRequest(IBluetoothResultCallback listener, int payLoadLength, byte paramsType) { // 设置音量值
        super(listener, (byte) 9, ACTION_SET);
        byte[] payloadLengthData = ByteUtils2.intToBytes(payLoadLength, 2);
        // The payload is always one byte, so payLoadLength should be 1 for the length field to
        // match.
        byte[] paramsArray = new byte[] {paramsType};
        LogUtil.log(TAG, "设置 : 准备设置音量值...");
        super.setPayloadLength(payloadLengthData);
        super.setPayload(paramsArray);
    }

    @Override public int parseContent(int contentLength, byte[] contentArray) {

        if (bluetoothVar == null) { // 容错处理
            return -4;
        }

        int errorCode = -1;
        // Only a one-byte reply is accepted and stored unsigned (0xFF becomes 255); other lengths
        // return -1 and leave volume unchanged.
        if (contentLength == 1) { // 获取到了配置参数
            bluetoothVar.volume = contentArray[0] & 0xff;
            errorCode = 0;
        }

        return errorCode;
    }
}
