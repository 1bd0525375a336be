/*
 * Builds set frames for the alarm command; no reply parsing is overridden here. One constructor
 * sends a single byte. Another sends a fixed layout of three 5-byte records plus a trailing type
 * byte. The last sends an alarm number followed by its parameters.
 */
package cn.selnorex.bluetooth.request.settings;

import cn.selnorex.bluetooth.request.BluetoothRequest;
import cn.selnorex.bluetooth.util.ByteUtils2;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * @Description:闹钟
 * 设置时每条数据为 cmd_type(1 byte) + 参数(4 byte)
 */

public class SetAlarmRequest extends BluetoothRequest{

    public SetAlarmRequest(IBluetoothResultCallback listener, int payLoadLength, byte paramsType) {
        super(listener, (byte) 14, ACTION_SET);
        byte[] payloadLengthData = ByteUtils2.intToBytes(payLoadLength, 2);
        // The payload is always one byte, so payLoadLength should be 1 to match.
        byte[] paramsArray = new byte[] {paramsType};
        super.setPayloadLength(payloadLengthData);
        super.setPayload(paramsArray);
    }

    public SetAlarmRequest(IBluetoothResultCallback listener, int payLoadLength,
        byte cmdType0, byte[] params0, byte cmdType1, byte[] params1,
        byte cmdType2, byte[] params2, byte cmdType3) {
        super(listener, (byte) 14, ACTION_SET);
        byte[] payloadLengthData = ByteUtils2.intToBytes(payLoadLength, 2);
        // Record n starts at index 5n with its type byte, and its four parameter bytes follow, so
        // indices 0–15 are written. payLoadLength must therefore be at least 16, and each paramsN
        // needs at least 4 bytes.
        byte[] paramsArray = new byte[payLoadLength];

        paramsArray[0] = cmdType0;
        System.arraycopy(params0, 0, paramsArray, 1, 4);
        paramsArray[5] = cmdType1;
        System.arraycopy(params1, 0, paramsArray, 6, 4);
        paramsArray[10] = cmdType2;
        System.arraycopy(params2, 0, paramsArray, 11, 4);
        // The fourth type byte has no parameters; with payLoadLength 16 it is the final byte.
        paramsArray[15] = cmdType3;
        super.setPayloadLength(payloadLengthData);
        super.setPayload(paramsArray);
    }

    public SetAlarmRequest(IBluetoothResultCallback listener, int payLoadLength, byte alarmNo, byte[] params) {
        super(listener, (byte) 14, ACTION_SET);
        byte[] payloadLengthData = ByteUtils2.intToBytes(payLoadLength, 2);
        // payLoadLength must be at least params.length + 1; e.g. alarmNo 2 with 4 parameter bytes
        // gives the 5-byte payload 02 p0 p1 p2 p3.
        byte[] paramsArray = new byte[payLoadLength];
        paramsArray[0] = alarmNo;
        System.arraycopy(params, 0, paramsArray, 1, params.length);
        super.setPayloadLength(payloadLengthData);
        super.setPayload(paramsArray);
    }
}
