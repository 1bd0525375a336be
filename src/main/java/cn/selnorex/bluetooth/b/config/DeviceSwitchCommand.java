/*
 * Builds requests for command 0x90, which reads or writes a set of on/off feature flags, and
 * decodes the reply into the shared bluetoothVar fields. Each constructor writes a two-byte length
 * header from _length and then a body. The GET form sends _index packed into _length bytes. The
 * two SET forms differ in their leading body byte: 0x01 comes before a version and maximum count,
 * and 0x00 comes before a caller-supplied byte array. parse runs on the reply and turns each bit
 * of the first bytes into one boolean.
 */
package cn.selnorex.bluetooth.b.config;

import cn.selnorex.bluetooth.command.BluetoothRequest;
import cn.selnorex.bluetooth.util.ByteUtils2;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class DeviceSwitchCommand extends BluetoothRequest {

    public DeviceSwitchCommand(IBluetoothResultCallback _callback, int _length, int _index) {
        super(_callback, (byte)0x90, ACTION_GET);
        byte[] lenBytes = ByteUtils2.intToBytes(_length, 2);
        byte[] bodyBytes = ByteUtils2.intToBytes(_index, _length);
        super.setHeader(lenBytes);
        super.setBody(bodyBytes);
    }

    public DeviceSwitchCommand(IBluetoothResultCallback _callback, int _length, byte _version, byte _maximumCount) {
        super(_callback, (byte)0x90, ACTION_SET);
        byte[] lenBytes = ByteUtils2.intToBytes(_length, 2);
        byte[] bodyBytes = new byte[]{0x01, _version, _maximumCount};
        super.setHeader(lenBytes);
        super.setBody(bodyBytes);
    }

    /**
     * _length must be at least _body.length + 1, because the body starts with the 0x00 marker and
     * the caller's bytes are copied after it. Any bytes past them stay zero.
     */
    public DeviceSwitchCommand(IBluetoothResultCallback _callback, int _length, byte[] _body){
        super(_callback, (byte)0x90, ACTION_SET);
        byte[] lenBytes = ByteUtils2.intToBytes(_length, 2);
        byte[] bodyBytes = new byte[_length];
        bodyBytes[0] = 0x00;
        System.arraycopy(_body, 0, bodyBytes, 1, _body.length);
        super.setHeader(lenBytes);
        super.setBody(bodyBytes);
    }

    @Override
    public int parse(int _length, byte[] _body) {
        // Returns -4 when there is no shared state to write into, -1 for an empty reply, and 0
        // once the flags are stored.
        if (bluetoothVar == null) return -4;
        if (_length > 0) {
            // Bits are read least significant first: body[0] = 0x05 sets antiLostSwitch and
            // sleepSwitch true and the other six flags of byte 0 false.
            bluetoothVar.antiLostSwitch = (_body[0] & 0x01) != 0 ? true : false;
            bluetoothVar.autoSyncSwitch = (_body[0] & 0x02) != 0 ? true : false;
            bluetoothVar.sleepSwitch = (_body[0] & 0x04) != 0 ? true : false;
            bluetoothVar.autoSleepSwitch = (_body[0] & 0x08) != 0 ? true : false;
            bluetoothVar.incomeCallSwitch = (_body[0] & 0x10) != 0 ? true : false;
            bluetoothVar.missCallSwitch = (_body[0] & 0x20) != 0 ? true : false;
            bluetoothVar.smsSwitch = (_body[0] & 0x40) != 0 ? true : false;
            bluetoothVar.socialSwitch = (_body[0] & 0x80) != 0 ? true : false;
            // Byte 1 keeps the same bit order for the next eight flags, so 0x80 here sets only
            // goalAchievedSwitch.
            bluetoothVar.emailSwitch = (_body[1] & 0x01) != 0 ? true : false;
            bluetoothVar.calendarSwitch = (_body[1] & 0x02) != 0 ? true : false;
            bluetoothVar.sedentarySwitch = (_body[1] & 0x04) != 0 ? true : false;
            bluetoothVar.lowPowerSwitch = (_body[1] & 0x08) != 0 ? true : false;
            bluetoothVar.secondRemindSwitch = (_body[1] & 0x10) != 0 ? true : false;
            bluetoothVar.ringSwitch = (_body[1] & 0x20) != 0 ? true : false;
            bluetoothVar.raiseWakeSwitch = (_body[1] & 0x40) != 0 ? true : false;
            bluetoothVar.goalAchievedSwitch = (_body[1] & 0x80) != 0 ? true : false;
            // Only replies longer than 2 bytes carry byte 2, and only those longer than 3 bit 0 of
            // byte 3. Shorter replies leave these fields unchanged.
            if (_length > 2) {
                bluetoothVar.realHeartRateSwitch = (_body[2] & 0x01) != 0 ? true : false;
                bluetoothVar.superAlarmClockSwitch = (_body[2] & 0x02) != 0 ? true : false;
                bluetoothVar.heartRateMonitorSwitch = (_body[2] & 0x04) != 0 ? true : false;
                bluetoothVar.threeAxesSensorSwitch = (_body[2] & 0x08) != 0 ? true : false;
                bluetoothVar.slidingVibrationSwitch = (_body[2] & 0x10) != 0 ? true : false;
                bluetoothVar.moodSwitch = (_body[2] & 0x20) != 0 ? true : false;
                bluetoothVar.clickVibrationSwitch = (_body[2] & 0x40) != 0 ? true : false;
                bluetoothVar.doubleClickBackSwitch = (_body[2] & 0x80) != 0 ? true : false;
                if (_length > 3) bluetoothVar.alwaysBright = (_body[3] & 0x01) != 0 ? true : false;
            }
            return 0;
        }
        return -1;
    }
}
