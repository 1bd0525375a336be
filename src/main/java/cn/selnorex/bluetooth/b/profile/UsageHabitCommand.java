/*
 * Builds command 0x31, which reads the usage habit setting by sending _index in _length bytes, or
 * sets it with a single _hand byte. A one-byte reply is stored in bluetoothVar.
 */
package cn.selnorex.bluetooth.b.profile;

import cn.selnorex.bluetooth.command.BluetoothRequest;
import cn.selnorex.bluetooth.util.ByteUtils2;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class UsageHabitCommand extends BluetoothRequest {

    public UsageHabitCommand(IBluetoothResultCallback _callback, int _length, int _index) {
        super(_callback, (byte)0x31, ACTION_GET);
        byte[] lenBytes = ByteUtils2.intToBytes(_length, 2);
        byte[] bodyBytes = ByteUtils2.intToBytes(_index, _length);
        super.setHeader(lenBytes);
        super.setBody(bodyBytes);
    }

    public UsageHabitCommand(IBluetoothResultCallback _callback, int _length, byte _hand) {
        super(_callback, (byte)0x31, ACTION_SET);
        byte[] lenBytes = ByteUtils2.intToBytes(_length, 2);
        byte[] bodyBytes = new byte[]{_hand};
        super.setHeader(lenBytes);
        super.setBody(bodyBytes);
    }

    @Override
    public int parse(int _l, byte[] _v) {
        if (bluetoothVar == null) return -4;
        // Only a one-byte reply is accepted. It is stored unsigned, so 0xFF becomes 255 rather
        // than -1. Any other length returns -1.
        if (_l == 1) {
            bluetoothVar.usageHabits = _v[0] & 0xFF;
            return 0;
        }
        return -1;
    }
}
