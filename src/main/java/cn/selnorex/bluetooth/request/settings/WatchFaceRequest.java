/*
 * Reads or writes watch-face data under command 30. Both constructors put a type byte first and
 * may follow it with a 4-byte current face ID. The set form can add an address after the ID.
 * parseContent branches on the reply's first byte: zero means a list of 4-byte values, anything
 * else a single OTA address.
 */
package cn.selnorex.bluetooth.request.settings;

import cn.selnorex.bluetooth.request.BluetoothRequest;
import cn.selnorex.bluetooth.util.ByteUtils2;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * @Description:表盘
 * 当前表盘使用的表盘ID的CRC32(4 bytes)
 * rsppay：
 *  00 返回 表盘CRC/ID列表, (CRC32 1 | CRC32 2 ...)
 *  其他 返回 表盘OTA地址, (内部32bit地址)
 *
 */

public class WatchFaceRequest extends BluetoothRequest {

    public WatchFaceRequest(IBluetoothResultCallback listener, int payLoadLength, int paramsType, byte[] currentIDArray) { // 获取表盘信息
        super(listener, (byte) 30, ACTION_GET);
        byte[] payloadLengthData = ByteUtils2.intToBytes(payLoadLength, 2);
        byte[] paramsArray = new byte[payLoadLength];
        // 填充数据
        paramsArray[0] = (byte) paramsType;
        // Only type 1 with a non-empty ID appends it, and exactly four bytes are copied, so the ID
        // needs four bytes and payLoadLength at least 5.
        if (paramsType == 1 && currentIDArray != null && currentIDArray.length > 0){
            System.arraycopy(currentIDArray, 0, paramsArray, 1, 4);
        }

        super.setPayloadLength(payloadLengthData);
        super.setPayload(paramsArray);
    }

    public WatchFaceRequest(IBluetoothResultCallback listener, int payLoadLength, byte checkType, byte[] currentIDArray, byte[] addressArray) { // 设置表盘信息
        super(listener, (byte) 30, ACTION_SET);
        byte[] payloadLengthData = ByteUtils2.intToBytes(payLoadLength, 2);
        byte[] paramsArray = new byte[payLoadLength];
        // 填充数据
        paramsArray[0] = checkType;
        // Any positive check type copies four ID bytes, so currentIDArray must then be non-null
        // with four bytes. Type 2 also appends the address at index 5; e.g. a 4-byte address needs
        // payLoadLength 9.
        if (checkType > 0) {
            System.arraycopy(currentIDArray, 0, paramsArray, 1, 4);
        }
        if (checkType == 2 && addressArray != null)
            System.arraycopy(addressArray, 0, paramsArray, 5, addressArray.length);
        super.setPayloadLength(payloadLengthData);
        super.setPayload(paramsArray);
    }

    @Override public int parseContent(int contentLength, byte[] contentArray) {

        if (bluetoothVar == null){ // 容错处理
            return -4;
        }

        int errorCode = -1;
        if (contentLength > 0) { // 获取到了配置参数
            if (contentArray[0] == 0){ // 表盘CRC/ID列表
                // Integer division drops a partial trailing group; a 10-byte reply gives (10-1)/4
                // = 2 values, from bytes 1–4 and 5–8.
                bluetoothVar.watchFaceCRCOrIdArray = new int[(contentLength - 1)/4];
                for (int i = 0; i < bluetoothVar.watchFaceCRCOrIdArray.length; i++) {
                    // Each value spans indices 1+4i to 4+4i, and the long is narrowed to int,
                    // keeping its low 32 bits.
                    bluetoothVar.watchFaceCRCOrIdArray[i] = (int)ByteUtils2.bytesToLong(contentArray, 1 + i * 4, 4 + i * 4);
                }
            }else{ // 表盘OTA地址
                // The address is read from indices 1 to 4 and kept as a long without narrowing.
                bluetoothVar.watchFaceOTAAddress = ByteUtils2.bytesToLong(contentArray, 1, 4);
            }

            errorCode = 0;
        }

        return errorCode;
    }
}
