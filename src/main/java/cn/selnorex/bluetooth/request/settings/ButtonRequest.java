/*
 * Reads and writes the button-function mapping. One set constructor packs 3-byte records
 * [2][button id][function] for the up, down, middle and middle-long-press buttons. Another sends a
 * caller-built array unchanged. parseContent walks the reply in 3-byte records and picks the
 * button by the middle byte. It fills both the raw ...Fun fields and the CustomizeButtonBT objects
 * in bluetoothVar through applyButtonFunction.
 */
package cn.selnorex.bluetooth.request.settings;

import cn.selnorex.bluetooth.request.BluetoothRequest;
import cn.selnorex.bluetooth.util.ByteUtils2;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.CustomizeButtonBT;

/**
 * @Description: 自定义操作
 * set: 83 2e [按键功能]
 * get: 83 2e
 * return: 83 2e 每个按键3 byte: [?][按键ID][按键功能]
 */

public class ButtonRequest extends BluetoothRequest {

    public ButtonRequest(IBluetoothResultCallback listener, int payLoadLength, int paramsType) { // 获取自定义操作
        super(listener, (byte) 46, ACTION_GET);
        byte[] payloadLengthData = ByteUtils2.intToBytes(payLoadLength, 2);
        byte[] paramsArray = ByteUtils2.intToBytes(paramsType, payLoadLength);
        super.setPayloadLength(payloadLengthData);
        super.setPayload(paramsArray);
    }

    /**
     * A negative argument leaves that button out, so payLoadLength must be at least three times
     * the number of non-negative arguments, and extra bytes stay zero; e.g. up=5, down=-1,
     * middle=7, long=-1 gives 02 01 05 02 03 07 with payLoadLength 6.
     */
    public ButtonRequest(IBluetoothResultCallback listener, int payLoadLength, byte upButtonParams, byte downButtonParams, byte otsButtonParams, byte otsLongButtonParams) { // 设置自定义操作

        super(listener, (byte) 46, ACTION_SET);
        byte[] payloadLengthData = ByteUtils2.intToBytes(payLoadLength, 2);

        byte[] paramsArray = new byte[payLoadLength];
        // param_point advances three per included button, so records are packed back to back in
        // up, down, middle, long-press order with no gaps for skipped buttons.
        int param_point = 0;
        if (upButtonParams >= 0) { // 上
            paramsArray[param_point] = 2;
            param_point++;
            paramsArray[param_point] = 1;
            param_point++;
            paramsArray[param_point] = upButtonParams;
            param_point++;
        }
        if (downButtonParams >= 0) { // 下
            paramsArray[param_point] = 2;
            param_point++;
            paramsArray[param_point] = 2;
            param_point++;
            paramsArray[param_point] = downButtonParams;
            param_point++;
        }
        if (otsButtonParams >= 0) { // 中
            paramsArray[param_point] = 2;
            param_point++;
            paramsArray[param_point] = 3;
            param_point++;
            paramsArray[param_point] = otsButtonParams;
            param_point++;
        }
        if (otsLongButtonParams >= 0) { // 中长按
            paramsArray[param_point] = 2;
            param_point++;
            paramsArray[param_point] = 4;
            param_point++;
            paramsArray[param_point] = otsLongButtonParams;
            param_point++;
        }

        super.setPayloadLength(payloadLengthData);
        super.setPayload(paramsArray);
    }

    /**
     * The array is sent as given; payLoadLength is not checked against paramsArray.length, so the
     * caller must keep them equal.
     */
    public ButtonRequest(IBluetoothResultCallback listener, int payLoadLength, byte[] paramsArray) { // 设置自定义操作
        super(listener, (byte) 46, ACTION_SET);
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

        // All four button objects are cleared before the length check, so a button missing from
        // the reply ends up null, and a reply of bad length leaves all four null.
        bluetoothVar.upButton = bluetoothVar.downButton = bluetoothVar.otsButton = bluetoothVar.otsLongButton = null;
        // The length must be a positive multiple of the 3-byte record size; e.g. 9 bytes describe
        // three buttons.
        if (contentLength > 0 && contentLength % 3 == 0) { // 获取到了配置参数
            for (int i = 0; i < contentArray.length; i += 3) { // 把获得的按键读取
                // Only the id at i+1 and the function at i+2 are read; the first byte of each
                // record is ignored.
                byte event = contentArray[i + 2];
                // Unknown ids are skipped. A repeated id overwrites the ...Fun field and updates
                // the same button object again.
                switch (contentArray[i + 1]) { // 判断是哪一个按键的
                    case 0x01: // 获取到的是上按键的数据
                        bluetoothVar.upButtonFun = event; // 上按键触发事件
                        if (bluetoothVar.upButton == null)
                            bluetoothVar.upButton = new CustomizeButtonBT();
                        applyButtonFunction(bluetoothVar.upButton, event);
                        break;
                    case 0x02: // 获取到的是下按键的数据
                        bluetoothVar.downButtonFun = event;
                        if (bluetoothVar.downButton == null)
                            bluetoothVar.downButton = new CustomizeButtonBT();
                        applyButtonFunction(bluetoothVar.downButton, event);
                        break;
                    case 0x03: // 获取到的是中按键的数据
                        bluetoothVar.otsButtonFun = event;
                        if (bluetoothVar.otsButton == null)
                            bluetoothVar.otsButton = new CustomizeButtonBT();
                        applyButtonFunction(bluetoothVar.otsButton, event);
                        break;
                    case 0x04: // 获取到的是长按中按键的数据
                        bluetoothVar.otsLongButtonFun = event;
                        if (bluetoothVar.otsLongButton == null)
                            bluetoothVar.otsLongButton = new CustomizeButtonBT();
                        applyButtonFunction(bluetoothVar.otsLongButton, event);
                        break;
                }
            }
            errorCode = 0;
        }

        return errorCode;
    }

    /**
     * 0 and -1 (0xFF widened from a byte) act as an on/off flag: -1 sets isChecked true, 0 sets it
     * false, and function is left as it was. Any other value becomes the function and leaves
     * isChecked as it was.
     */
    private void applyButtonFunction(CustomizeButtonBT button, int function) {
        if (function == 0 || function == -1) {
            button.isChecked = function == -1;
        } else {
            button.function = function;
        }
    }
}
