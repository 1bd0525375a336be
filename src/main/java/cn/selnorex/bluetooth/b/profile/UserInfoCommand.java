/*
 * Builds command 0x30 to read or write the user's sex, age, height and weight, and decodes a
 * five-byte reply into bluetoothVar. The GET form sends _index in _length bytes. The SET form
 * packs the four values into a fixed layout that parse reads back in the same order.
 */
package cn.selnorex.bluetooth.b.profile;

import cn.selnorex.bluetooth.command.BluetoothRequest;
import cn.selnorex.bluetooth.util.ByteUtils2;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class UserInfoCommand extends BluetoothRequest {

    public UserInfoCommand(IBluetoothResultCallback _callback, int _length, int _index) {
        super(_callback, (byte)0x30, ACTION_GET);
        byte[] lenBytes = ByteUtils2.intToBytes(_length, 2);
        byte[] bodyBytes = ByteUtils2.intToBytes(_index, _length);
        super.setHeader(lenBytes);
        super.setBody(bodyBytes);
    }

    public UserInfoCommand(IBluetoothResultCallback _callback, int _length, int _sex, int _age, int _height, int _weight) {
        super(_callback, (byte)0x30, ACTION_SET);
        byte[] lenBytes = ByteUtils2.intToBytes(_length, 2);
        // Sex, age and height take one byte each at offsets 0 to 2, and weight takes two bytes at
        // offsets 3 and 4, so _length must be at least 5.
        byte[] bodyBytes = new byte[_length];
        byte[] _sexBytes = ByteUtils2.intToBytes(_sex, 1);
        byte[] _ageBytes = ByteUtils2.intToBytes(_age, 1);
        byte[] _heightBytes = ByteUtils2.intToBytes(_height, 1);
        byte[] _weightBytes = ByteUtils2.intToBytes(_weight, 2);
        System.arraycopy(_sexBytes, 0, bodyBytes, 0, 1);
        System.arraycopy(_ageBytes, 0, bodyBytes, 1, 1);
        System.arraycopy(_heightBytes, 0, bodyBytes, 2, 1);
        System.arraycopy(_weightBytes, 0, bodyBytes, 3, 2);
        super.setHeader(lenBytes);
        super.setBody(bodyBytes);
    }

    @Override
    public int parse(int _l, byte[] _v) {
        if (bluetoothVar == null) return -4;
        // Any reply length other than 5 returns -1. The first three bytes are read unsigned, so a
        // height byte of 0xB4 gives 180.
        if (_l == 5) {
            bluetoothVar.sex = _v[0] & 0xFF;
            bluetoothVar.age = _v[1] & 0xFF;
            bluetoothVar.height = _v[2] & 0xFF;
            bluetoothVar.weight = ByteUtils2.bytesToNumber(_v, 3, 4);
            return 0;
        }
        return -1;
    }
}
