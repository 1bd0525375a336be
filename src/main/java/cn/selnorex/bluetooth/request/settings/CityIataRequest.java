/*
 * Gets or sets the list of city IATA codes. The get frame carries one numeric parameter, and the
 * set frame sends a caller-built array. parseContent rebuilds bluetoothVar.cityIataList from a run
 * of records laid out as [byte][type][length][data...].
 */
package cn.selnorex.bluetooth.request.settings;

import cn.selnorex.bluetooth.request.BluetoothRequest;
import cn.selnorex.bluetooth.util.ByteUtils2;
import cn.selnorex.bluetooth.util.LogUtil;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

import java.util.ArrayList;

/**
 * @Description: 国际化信息
 * set: 83[Payload Length2][CMD_NUM][CMD_TYPE][IATA1][IATA2][...]
 * get: 83 40
 * reply: 83 40 [IATA data]
 */

public class CityIataRequest extends BluetoothRequest {

    public CityIataRequest(IBluetoothResultCallback listener, int payLoadLength, int paramsType) { // 获取IATA
        super(listener, (byte) 64, ACTION_GET);
        byte[] payloadLengthData = ByteUtils2.intToBytes(payLoadLength, 2);
        byte[] paramsArray = ByteUtils2.intToBytes(paramsType, payLoadLength);
        super.setPayloadLength(payloadLengthData);
        super.setPayload(paramsArray);
    }

    public CityIataRequest(IBluetoothResultCallback listener, int payLoadLength, byte[] paramsArray) { // 设置IATA
        super(listener, (byte) 64, ACTION_SET);
        byte[] payloadLengthData = ByteUtils2.intToBytes(payLoadLength, 2);
        super.setPayloadLength(payloadLengthData);
        super.setPayload(paramsArray);
    }

    @Override
    public int parseContent(int contentLength, byte[] contentArray) {

        if (bluetoothVar == null) { // 容错处理
            return -4;
        }

        int errorCode = -1;
        if (contentLength > 0) { // 获取到了配置参数

            // The list is created on first use and emptied rather than replaced, so the same list
            // object is reused across replies.
            if (bluetoothVar.cityIataList == null)bluetoothVar.cityIataList = new ArrayList<>();

            int position = 0;
            bluetoothVar.cityIataList.clear();
            // A record needs its three header bytes, so position+2 must be inside the array before
            // the type and length are read.
            while (position + 2 < contentArray.length) {
                byte paramsType = contentArray[position + 1];
                // The length byte is read unsigned, allowing up to 255 data bytes per record.
                int dataLength = contentArray[position + 2] & 0xff;
                // A record whose data would run past the end stops parsing; codes already read are
                // kept and the call still succeeds.
                if (position + 3 + dataLength > contentArray.length) {
                    break;
                }
                byte[] iataBytes = new byte[dataLength];
                // Only type 1 is stored, and other types are skipped by their length; e.g. 00 01
                // 03 A B C 00 02 01 X adds "ABC", skips the type-2 record and ends at position 10.
                switch (paramsType) { // 根据第二位的值可以区分当前的数据是什么类型的
                    case 1: {// IATA
                        System.arraycopy(contentArray, position + 3, iataBytes, 0, iataBytes.length);
                        // new String(byte[]) decodes with the platform default charset.
                        bluetoothVar.cityIataList.add(new String(iataBytes));
                        LogUtil.log("testsss", "iata : " + new String(iataBytes));
                        break;
                    }
                }

                position += (3 + dataLength);
            }

            // Success is returned for any non-empty reply, even if no complete record was found.
            errorCode = 0;
        }

        return errorCode;
    }
}
