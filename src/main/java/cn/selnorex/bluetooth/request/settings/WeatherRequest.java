/*
 * Gets or sets the weather display under command 34. The set constructor sends two bytes, a
 * weather type and then a parameter. parseContent expects exactly two bytes back and stores them
 * unsigned as weatherShowType and weatherValue.
 */
package cn.selnorex.bluetooth.request.settings;

import cn.selnorex.bluetooth.request.BluetoothRequest;
import cn.selnorex.bluetooth.util.ByteUtils2;
import cn.selnorex.bluetooth.util.LogUtil;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * @Description: 天气
 * setting: 83 22 [show type]
 * quer: 83 22
 */

public class WeatherRequest extends BluetoothRequest {

    public WeatherRequest(IBluetoothResultCallback listener, int payLoadLength, int paramsType) { // 获取天气
        super(listener, (byte) 34, ACTION_GET);
        byte[] payloadLengthData = ByteUtils2.intToBytes(payLoadLength, 2);
        byte[] paramsArray = ByteUtils2.intToBytes(paramsType, payLoadLength);
        super.setPayloadLength(payloadLengthData);
        super.setPayload(paramsArray);
    }

    /**
     * The payload is always two bytes, so payLoadLength should be 2 to match.
     */
    public WeatherRequest(IBluetoothResultCallback listener, int payLoadLength, byte weatherType, byte paramsType) { // 设置天气
        super(listener, (byte) 34, ACTION_SET);
        byte[] payloadLengthData = ByteUtils2.intToBytes(payLoadLength, 2);
        byte[] paramsArray = new byte[] {weatherType, paramsType};
        LogUtil.log(TAG, "设置 : 准备设置天气...");
        super.setPayloadLength(payloadLengthData);
        super.setPayload(paramsArray);
    }

    @Override public int parseContent(int contentLength, byte[] contentArray) {

        if (bluetoothVar == null) { // 容错处理
            return -4;
        }

        int errorCode = -1;
        // Any other length returns -1 and leaves both fields unchanged; the show type comes first,
        // so 01 FA gives 1 and 250.
        if (contentLength == 2) { // 获取到了配置参数
            bluetoothVar.weatherShowType = contentArray[0] & 0xff;
            bluetoothVar.weatherValue = contentArray[1] & 0xff;
            errorCode = 0;
        }

        return errorCode;
    }
}
