/*
 * Reads or writes a screen time value under command 37. A single constructor serves both
 * directions: the frame is built as a get and switched to set when isRead is false. A two-byte
 * reply is decoded into bluetoothVar.brightScreenTime, the same field BrightScreenTimeRequest
 * fills.
 */
package cn.selnorex.bluetooth.request.settings;

import cn.selnorex.bluetooth.request.BluetoothRequest;
import cn.selnorex.bluetooth.util.ByteUtils2;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class ScreenTimeRequest extends BluetoothRequest {
    public ScreenTimeRequest(IBluetoothResultCallback listener, int payload_length, int params_type, boolean isRead) { // 获取亮屏时间设置
        super(listener, (byte) 37, ACTION_GET);
        byte[] payload_length_data = ByteUtils2.intToBytes(payload_length, 2);
        byte[] params_array = ByteUtils2.intToBytes(params_type, payload_length);
        super.setPayloadLength(payload_length_data);
        super.setPayload(params_array);
        // The payload is the same in both directions; only the action differs.
        if (!isRead){
            super.setCommandAction(ACTION_SET);
        }
    }

    @Override public int parseContent(int contentLength, byte[] contentArray) {

        if (bluetoothVar == null) { // 容错处理
            return -4;
        }

        int errorCode = -1;
        if (contentLength == 2) {
            // Only a two-byte reply is decoded, from indices 0 and 1 through
            // ByteUtils2.bytesToLong, and the result is narrowed to int.
            bluetoothVar.brightScreenTime = (int) ByteUtils2.bytesToLong(contentArray, 0, 1);
            errorCode = 0;
        }
        return errorCode;
    }
}
