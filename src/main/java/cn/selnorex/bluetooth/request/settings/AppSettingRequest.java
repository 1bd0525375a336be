/*
 * Builds the get and set frames for the app-setting command and parses the reply into the shared
 * bluetoothVar. The get constructor sends one numeric parameter. The set constructor packs a type
 * byte, a count byte and optional entries. parseContent stores the reply's type byte first. It
 * then either compacts the page list (type 1) or reads the theme byte (type 2).
 */
package cn.selnorex.bluetooth.request.settings;

import cn.selnorex.bluetooth.request.BluetoothRequest;
import cn.selnorex.bluetooth.util.ByteUtils2;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * @Description: APP信息
 * request: 83 2a
 * response: 83 2a {type}{数量}{...}
 *            0x01 当前表盘页列表
 *            0x02 主题
 */
public class AppSettingRequest extends BluetoothRequest {

    public AppSettingRequest(IBluetoothResultCallback listener, int payLoadLength, int paramsType) { // 获取APP信息
        super(listener, (byte) 42, ACTION_GET);
        byte[] payloadLengthData = ByteUtils2.intToBytes(payLoadLength, 2);
        // paramsType is encoded into exactly payLoadLength bytes, so the length field and the
        // payload stay the same size.
        byte[] paramsArray = ByteUtils2.intToBytes(paramsType, payLoadLength);
        super.setPayloadLength(payloadLengthData);
        super.setPayload(paramsArray);
    }

    public AppSettingRequest(IBluetoothResultCallback listener, int payLoadLength,
        byte type, int pointer, byte[] paramsType) { // 设置APP信息
        super(listener, (byte) 42, ACTION_SET);
        byte[] payloadLengthData = ByteUtils2.intToBytes(payLoadLength, 2);

        // The buffer is sized by payLoadLength, so it must be at least 2, and at least 2 plus
        // paramsType.length when entries are copied, or the writes below throw.
        byte[] paramsArray = new byte[payLoadLength];
        paramsArray[0] = type;
        paramsArray[1] = (byte)pointer;
        // Entries are copied only for a positive count, so a count of zero sends just the type and
        // count bytes with any remaining bytes left at zero.
        if (paramsType != null && pointer > 0) {
            System.arraycopy(paramsType, 0, paramsArray, 2, paramsType.length);
        }
        super.setPayloadLength(payloadLengthData);
        super.setPayload(paramsArray);
    }

    @Override public int parseContent(int contentLength, byte[] contentArray) {

        // Without the state holder there is nowhere to store results, so -4 is returned before any
        // byte is read.
        if (bluetoothVar == null) { // 容错处理
            return -4;
        }

        int errorCode = -1;
        if (contentLength > 0) { // 获取到了配置参数
            byte type = contentArray[0];
            byte number = contentArray[1];
            bluetoothVar.appSettingType = type;
            switch (type) {
                case 0x01 : { // 当前表盘页列表
                    if (number > 0 && contentArray.length > 2) {
                        byte[] pageQueueArray = new byte[contentArray.length - 2];
                        int point = 0;
                        // Only positive bytes are kept, so 0x00 and 0x80–0xFF (negative as Java
                        // bytes) are dropped; for example 01 04 05 00 07 00 yields the list 5, 7.
                        for (int i = 2; i < contentArray.length; i++) {
                            if (contentArray[i] > 0) {
                                pageQueueArray[point] = contentArray[i];
                                point++;
                            }
                        }

                        // The old list is cleared before rebuilding, so a reply whose entries are
                        // all non-positive leaves pageQueueArray null rather than stale.
                        bluetoothVar.pageQueueArray = null;
                        if (point > 0) {
                            bluetoothVar.pageQueueArray = new byte[point];
                            System.arraycopy(pageQueueArray, 0, bluetoothVar.pageQueueArray, 0, point);
                        }
                    }
                }
                break;
                case 0x02 :
                    bluetoothVar.deviceTheme = contentArray[2] & 0xff;
                    break;
            }
            // Any non-empty reply counts as success, including an unknown type, which only updates
            // appSettingType.
            errorCode = 0;
        }

        return errorCode;
    }
}
