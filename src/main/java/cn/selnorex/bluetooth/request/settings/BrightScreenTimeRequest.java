/*
 * Reads or sets the screen-on time under command 19. The two constructors differ only in the
 * action and in how the parameter is encoded. parseContent copies a one-byte reply into
 * bluetoothVar.brightScreenTime.
 */
package cn.selnorex.bluetooth.request.settings;

import cn.selnorex.bluetooth.request.BluetoothRequest;
import cn.selnorex.bluetooth.util.ByteUtils2;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * @Description: 亮屏时间
 * request: 83 13
 * response: 83 13 同时返回亮屏时间值
 */

public class BrightScreenTimeRequest extends BluetoothRequest {

    public BrightScreenTimeRequest(IBluetoothResultCallback listener, int payLoadLength, int paramsType) { // 获取亮屏时间设置
        super(listener, (byte) 19, ACTION_GET);
        byte[] payloadLengthData = ByteUtils2.intToBytes(payLoadLength, 2);
        byte[] paramsArray = ByteUtils2.intToBytes(paramsType, payLoadLength);
        super.setPayloadLength(payloadLengthData);
        super.setPayload(paramsArray);
    }

    /**
     * Overloads are picked by the third argument's type: a byte selects this set form, while an
     * int literal selects the get form.
     */
    public BrightScreenTimeRequest(IBluetoothResultCallback listener, int payLoadLength, byte paramsType) { // 设置亮屏时间
        super(listener, (byte) 19, ACTION_SET);
        byte[] payloadLengthData = ByteUtils2.intToBytes(payLoadLength, 2);
        // The set value is always encoded in one byte whatever payLoadLength is, so payLoadLength
        // should be 1 for the length field to match the payload.
        byte[] paramsArray = ByteUtils2.intToBytes(paramsType, 1);
        super.setPayloadLength(payloadLengthData);
        super.setPayload(paramsArray);
    }

    @Override public int parseContent(int contentLength, byte[] contentArray) {

        if (bluetoothVar == null) { // 容错处理
            return -4;
        }

        int errorCode = -1;
        if (contentLength == 1) { // 获取到了配置参数
            // The unsigned mask keeps 128–255 positive; a reply of any other length than one
            // returns -1.
            bluetoothVar.brightScreenTime = contentArray[0] & 0xff;
            errorCode = 0;
        }

        return errorCode;
    }
}
