/*
 * Reads or sets the work mode under command 18. The get form sends one numeric parameter, and the
 * set form sends the mode as a single byte. parseContent stores a one-byte reply into
 * bluetoothVar.workMode.
 */
package cn.selnorex.bluetooth.request.settings;

import cn.selnorex.bluetooth.request.BluetoothRequest;
import cn.selnorex.bluetooth.util.ByteUtils2;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * @Description: 工作模式
 * request: 83 12
 * response: 83 12 返回当前的工作模式
 */
public class WorkModeRequest extends BluetoothRequest {

    public WorkModeRequest(IBluetoothResultCallback listener, int payLoadLength, int paramsType) { // 获取配置参数
        super(listener, (byte) 18, ACTION_GET);
        byte[] payloadLengthData = ByteUtils2.intToBytes(payLoadLength, 2);
        byte[] paramsArray = ByteUtils2.intToBytes(paramsType, payLoadLength);
        super.setPayloadLength(payloadLengthData);
        super.setPayload(paramsArray);
    }

    /**
     * A byte argument selects this set form, while an int selects the get form; the payload is one
     * byte, so payLoadLength should be 1.
     */
    public WorkModeRequest(IBluetoothResultCallback listener, int payLoadLength, byte workMode) { // 设置配置参数
        super(listener, (byte) 18, ACTION_SET);
        byte[] payloadLengthData = ByteUtils2.intToBytes(payLoadLength, 2);
        byte[] paramsArray = new byte[] {workMode};
        super.setPayloadLength(payloadLengthData);
        super.setPayload(paramsArray);
    }

    @Override public int parseContent(int contentLength, byte[] contentArray) {

        if (bluetoothVar == null) { // 容错处理
            return -4;
        }

        int errorCode = -1;
        // Only a one-byte reply is accepted, masked to 0–255; other lengths return -1 with
        // workMode unchanged.
        if (contentLength == 1) { // 获取到了配置参数
            bluetoothVar.workMode = contentArray[0] & 0xff;
            errorCode = 0;
        }

        return errorCode;
    }
}
