/*
 * Queries the battery level: the constructor sends a get frame with one numeric parameter, and
 * parseContent stores a one-byte reply in bluetoothVar.batteryPower.
 */
package cn.selnorex.bluetooth.request.settings;

import cn.selnorex.bluetooth.request.BluetoothRequest;
import cn.selnorex.bluetooth.util.ByteUtils2;
import cn.selnorex.bluetooth.util.LogUtil;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * @Description: 电池
 * request: 83 08
 * response: 83 08 同时返回电池电量
 */
public class BatteryRequest extends BluetoothRequest {

    public BatteryRequest(IBluetoothResultCallback listener, int payLoadLength, int paramsType) { // 获取电量值
        super(listener, (byte) 8, ACTION_GET);
        byte[] payloadLengthData = ByteUtils2.intToBytes(payLoadLength, 2);
        byte[] paramsArray = ByteUtils2.intToBytes(paramsType, payLoadLength);
        LogUtil.log(TAG, "查询 : 准备获取电量值...");
        super.setPayloadLength(payloadLengthData);
        super.setPayload(paramsArray);
    }

    @Override public int parseContent(int contentLength, byte[] contentArray) {

        if (bluetoothVar == null) { // 容错处理
            return -4;
        }

        int errorCode = -1;
        // Only a reply of exactly one byte is accepted; any other length returns -1 and leaves
        // batteryPower unchanged.
        if (contentLength == 1) { // 获取到了配置参数
            // The 0xff mask reads the byte unsigned, so 0xC8 becomes 200 rather than -56.
            bluetoothVar.batteryPower = contentArray[0] & 0xff;
            LogUtil.log(TAG, "查询返回 : 电量值是" + bluetoothVar.batteryPower);
            errorCode = 0;
        }

        return errorCode;
    }
}
