/*
 * Reads the watch ID: the get frame carries one numeric parameter, and parseContent decodes the
 * first contentLength bytes of the reply as US-ASCII into bluetoothVar.watchID.
 */
package cn.selnorex.bluetooth.request.settings;

import cn.selnorex.bluetooth.request.BluetoothRequest;
import cn.selnorex.bluetooth.util.ByteUtils2;
import cn.selnorex.bluetooth.util.LogUtil;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

import java.util.Arrays;

/**
 * @Description: 获取手表ID
 * request: 83 02
 * response: 83 02 返回手表的id
 */
public class WatchIdRequest extends BluetoothRequest {

    public WatchIdRequest(IBluetoothResultCallback listener, int payLoadLength, int paramsType) {
        super(listener, (byte) 2, ACTION_GET);
        byte[] payloadLengthData = ByteUtils2.intToBytes(payLoadLength, 2);
        byte[] paramsArray = ByteUtils2.intToBytes(paramsType, payLoadLength);
        super.setPayloadLength(payloadLengthData);
        super.setPayload(paramsArray);
    }

    @Override public int parseContent(int contentLength, byte[] contentArray) {

        if (bluetoothVar == null) { // 容错处理
            return -4;
        }

        int errorCode = -1;
        if (contentLength > 0) { // 获取到了配置参数
            try {
                // Only contentLength bytes are copied, so extra bytes in contentArray are ignored.
                // A decoding exception is caught and printed, which leaves the result at -1.
                bluetoothVar.watchID = new String(Arrays.copyOfRange(contentArray, 0, contentLength), "US-ASCII");
                LogUtil.log(TAG, "watchID : " + bluetoothVar.watchID);
                errorCode = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An empty reply returns 1, a code distinct from the -1 failure, and leaves watchID
            // unchanged.
            errorCode = 1;
        }

        return errorCode;
    }
}
