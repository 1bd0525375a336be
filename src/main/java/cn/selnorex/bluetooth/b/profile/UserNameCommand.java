/*
 * Builds command 0x32 to read or write the user's name and decodes a 16-byte reply into
 * bluetoothVar.userName. Both directions use the platform default charset for the name bytes.
 */
package cn.selnorex.bluetooth.b.profile;

import cn.selnorex.bluetooth.command.BluetoothRequest;
import cn.selnorex.bluetooth.util.ByteUtils2;
import cn.selnorex.bluetooth.util.LogUtil;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

import java.util.Arrays;

public class UserNameCommand extends BluetoothRequest {

    public UserNameCommand(IBluetoothResultCallback _callback, int _length, int _index) {
        super(_callback, (byte)0x32, ACTION_GET);
        byte[] lenBytes = ByteUtils2.intToBytes(_length, 2);
        byte[] bodyBytes = ByteUtils2.intToBytes(_index, _length);
        super.setHeader(lenBytes);
        super.setBody(bodyBytes);
    }

    public UserNameCommand(IBluetoothResultCallback _callback, int _length, String _name) {
        super(_callback, (byte)0x32, ACTION_SET);
        byte[] lenBytes = ByteUtils2.intToBytes(_length, 2);
        // The body is always 16 bytes. A longer encoded name is cut to its first 16 bytes, and a
        // shorter one is followed by zero bytes.
        byte[] bodyBytes = new byte[0x10];
        byte[] nameBytes = _name.getBytes();
        int len = 0x10;
        // For example, a 20-byte name copies 16 bytes and a 5-byte name copies 5.
        if(nameBytes.length <= 0x10) len = nameBytes.length;
        System.arraycopy(nameBytes, 0, bodyBytes, 0, len);
        super.setHeader(lenBytes);
        super.setBody(bodyBytes);
    }

    @Override
    public int parse(int _l, byte[] _v) {
        if (bluetoothVar == null) return -4;
        int code = -1;
        // Needs exactly 16 bytes, decoded in the platform default charset with any padding kept. Other lengths return 1,
        // and a decoding failure leaves -1.
        if (_l == 16) {
            try {
                String _result = new String(Arrays.copyOfRange(_v, 0, _l));
                bluetoothVar.userName = _result;
                LogUtil.log(TAG, "userName : " + _result);
                code = 0;
            }catch (Exception e) {}
        } else code = 1;
        return code;
    }
}
