/*
 * Reads or sets the tracking status under command 26. The get form sends one numeric parameter.
 * The set forms send a status byte, alone or followed by caller bytes. parseContent updates
 * bluetoothVar.trackingStatus only when the reply's first byte is zero and a second byte follows.
 */
package cn.selnorex.bluetooth.request.settings;

import cn.selnorex.bluetooth.request.BluetoothRequest;
import cn.selnorex.bluetooth.util.ByteUtils2;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * @Description: 追踪状态
 * set: 83 1a [status on/off][lat][lon]
 * get: 83 1a
 * return: 83 1a [status]
 */

public class TrackingStatusRequest extends BluetoothRequest {

    public TrackingStatusRequest(IBluetoothResultCallback listener, int payLoadLength, int paramsType) { // 获取追踪状态
        super(listener, (byte) 26, ACTION_GET);
        byte[] payloadLengthData = ByteUtils2.intToBytes(payLoadLength, 2);
        byte[] paramsArray = ByteUtils2.intToBytes(paramsType, payLoadLength);
        super.setPayloadLength(payloadLengthData);
        super.setPayload(paramsArray);
    }

    /**
     * A byte argument selects this set form, while an int selects the get form.
     */
    public TrackingStatusRequest(IBluetoothResultCallback listener, int payLoadLength, byte paramsType) { // 设置追踪状态
        super(listener, (byte) 26, ACTION_SET);
        byte[] payloadLengthData = ByteUtils2.intToBytes(payLoadLength, 2);
        byte[] paramsArray = new byte[]{paramsType};
        super.setPayloadLength(payloadLengthData);
        super.setPayload(paramsArray);
    }

    public TrackingStatusRequest(IBluetoothResultCallback listener, int payLoadLength, byte status, byte[] paramsArray) { // 设置追踪状态
        super(listener, (byte) 26, ACTION_SET);
        byte[] payloadLengthData = ByteUtils2.intToBytes(payLoadLength, 2);
        // The status goes at index 0 and the caller bytes from index 1, so payLoadLength must be
        // at least paramsArray.length + 1; e.g. 8 extra bytes need 9.
        byte[] send_array = new byte[payLoadLength];
        send_array[0] = status;
        System.arraycopy(paramsArray, 0, send_array, 1, paramsArray.length);
        super.setPayloadLength(payloadLengthData);
        super.setPayload(send_array);
    }

    @Override
    public int parseContent(int contentLength, byte[] contentArray) {

        if (bluetoothVar == null) { // 容错处理
            return -4;
        }

        int errorCode = -1;
        if (contentLength > 0) { // 获取到了配置参数
            // The status byte maps inversely: 0 gives true and any other value gives false.
            if (contentArray[0] == 0 && contentLength > 1)
                bluetoothVar.trackingStatus = contentArray[1] == 0;

            // A non-empty reply reports success even when trackingStatus was not updated, e.g. a
            // single byte or a nonzero first byte.
            errorCode = 0;
        }

        return errorCode;
    }
}
