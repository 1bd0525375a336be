/*
 * Sends command 0x9C to write or query the reminder and alarm entries, and decodes query replies
 * into bluetoothVar. The query constructor records its _index as queryType, which chooses how
 * parse reads the reply. Type 0 returns the reminder and alarm counts, types 1 to 3 return one
 * entry per reply, and type 4 returns a reminder id. Entry queries rely on the counts stored by an
 * earlier type 0 query. parseReminder gathers entries across successive replies in
 * reminderExBTDataList until the expected number has arrived.
 */
package cn.selnorex.bluetooth.b.config;

import cn.selnorex.bluetooth.command.BluetoothRequest;
import cn.selnorex.bluetooth.util.ByteUtils2;
import cn.selnorex.bluetooth.util.LogUtil;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.ReminderExBT;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;

public class ReminderCommand extends BluetoothRequest {

    /**
     * Stays -1 for requests built with the SET constructor, so parse returns -1 for their replies.
     */
    private int queryType = -1;

    /**
     * _length must be at least _body.length + 2 to hold the version and maximum count ahead of the
     * copied body.
     */
    public ReminderCommand(IBluetoothResultCallback _callback, int _length, byte _version, byte _maximumCount, byte[] _body) {
        super(_callback, (byte)0x9C, ACTION_SET);
        byte[] lenBytes = ByteUtils2.intToBytes(_length, 2);
        byte[] bodyBytes = new byte[_length];
        bodyBytes[0] = _version;
        bodyBytes[1] = _maximumCount;
        System.arraycopy(_body, 0, bodyBytes, 2, _body.length);
        super.setHeader(lenBytes);
        super.setBody(bodyBytes);
    }

    public ReminderCommand(IBluetoothResultCallback _callback, int _length, int _index) {
        super(_callback, (byte)0x9C, ACTION_GET);
        byte[] lenBytes = ByteUtils2.intToBytes(_length, 2);
        byte[] bodyBytes = ByteUtils2.intToBytes(_index, _length);
        queryType = _index;
        super.setHeader(lenBytes);
        super.setBody(bodyBytes);
    }

    @Override
    public int parse(int _length, byte[] _body) {
        if (bluetoothVar == null) return -4;
        if (_length > 0 && queryType != -1) {
            switch (queryType) {
                case 0:
                    bluetoothVar.remindCount = _body[0];
                    bluetoothVar.alarmCount = _body[1];
                    return 0;
                case 1:
                    // Type 1 expects every entry, so the expected count is reminders plus alarms,
                    // for example 2 + 1 = 3. It returns 1 when both counts are zero.
                    int _total = bluetoothVar.remindCount + bluetoothVar.alarmCount;
                    if (bluetoothVar.remindCount <= 0 && bluetoothVar.alarmCount <= 0) return 1;
                    return parseReminder(_body, _total);
                case 2:
                    int _remindCount = bluetoothVar.remindCount;
                    if (_remindCount <= 0) return 1;
                    return parseReminder(_body, _remindCount);
                case 3:
                    int _alarmCount = bluetoothVar.alarmCount;
                    if (_alarmCount <= 0) return 1;
                    return parseReminder(_body, _alarmCount);
                case 4:
                    bluetoothVar.remindId = _body[0];
                    return 0;
            }
        }
        return -1;
    }

    /**
     * Decodes one entry per reply: byte 0 is its position in the sequence, byte 1 is its id, and
     * key-length-value fields follow. Returns 0 once the list holds _count entries and 3 while
     * more are expected. Returns 5, after clearing the list, when the last index arrives with
     * entries missing. Returns -1 for a reply under two bytes.
     */
    private int parseReminder(byte[] _value, int _count){
        int code = 0;
        if (_value == null || _value.length < 2) return -1;
        ReminderExBT _data = new ReminderExBT();
        _data.index = _value[0];
        _data.id = _value[1];
        int pos = 2;
        // Each field is encoded as key, length, value
        while (pos + 1 < _value.length) {
            byte key = _value[pos ++];
            int _len = _value[pos ++] & 0xFF;
            // The loop needs both the key and length bytes to remain, and stops at a field whose
            // declared length runs past the end of the reply.
            if (_len > _value.length - pos) break;
            byte[] value = new byte[_len];
            System.arraycopy(_value, pos, value, 0, _len);
            pos += _len;
            switch (key) {
                case 0:
                    if (_len < 1) break;
                    _data.type = (int) ByteUtils2.bytesToNumber(value, 0, _len - 1);
                    break;
                case 1:
                    try {
                        _data.customType = new String(value, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    if (_len < 1) break;
                    _data.cycle = (int) ByteUtils2.bytesToNumber(value, 0, _len - 1);
                    break;
                case 3:
                    if (_len < 4) break;
                    if(_data.date == null) _data.date = new ReminderExBT.Date();
                    // Year comes from bytes 0 to 1, and month and day from bytes 2 and 3.
                    _data.date.year = (int) ByteUtils2.bytesToNumber(value, 0, 1);
                    _data.date.month = value[2];
                    _data.date.day = value[3];
                    break;
                case 4:
                    if (_len < 2) break;
                    // Key 4 may appear several times, and each one adds an hour and minute pair.
                    if(_data.timeList == null) _data.timeList = new ArrayList<>();
                    byte _hour = value[0];
                    byte _minute = value[1];
                    _data.timeList.add(new ReminderExBT.Time(_hour, _minute));
                    break;
                case 5:
                    if (_len < 2) break;
                    _data.repeat = new ReminderExBT.Repeat(value[0], value[1]);
                    break;
                case 6:
                    if (_len < 1) break;
                    _data.enable = value[0] == 1 ? true : false;
                    break;
                case 7:
                    if (_len < 1) break;
                    _data.shockRingType = (int) ByteUtils2.bytesToNumber(value, 0, _len - 1);
                    break;
            }
        }
        // Index 1 marks the first entry of a new sequence, so the list restarts there, and also
        // when it is missing or empty.
        if(bluetoothVar.reminderExBTDataList == null || bluetoothVar.reminderExBTDataList.size() == 0 || _data.index == 1) {
            bluetoothVar.reminderExBTDataList = new LinkedList<>();
        }
        bluetoothVar.reminderExBTDataList.add(_data);
        LogUtil.log(TAG, _data.toString());
        // With _count = 3, indices 1, 2, 3 give sizes 1, 2, 3 and codes 3, 3, 0. If index 2 is
        // lost, index 3 arrives at size 2 and matches _count, so the list is cleared with code 5.
        if(bluetoothVar.reminderExBTDataList.size() == _count) {
            LogUtil.log(TAG, "获取完所有提醒数据!!!");
        } else if(_data.index == _count) {
            bluetoothVar.reminderExBTDataList.clear();
            code = 5;
            LogUtil.log(TAG, "有提醒数据丢失，需要重新获取!!!");
        } else {
            code = 3;
        }
        return code;
    }

}
