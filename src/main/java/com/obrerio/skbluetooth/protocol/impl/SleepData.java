/*
 * Requests sleep records for one calendar day and assembles them from a multi-packet reply into a
 * SleepDetail. The constructor sends the day, isLastPack recognises the final packet by its 0xFFFF
 * marker, and doParse walks every collected packet, keeps the non-empty records and dates the
 * result from the last one kept.
 */
package com.obrerio.skbluetooth.protocol.impl;

import android.util.Log;

import com.obrerio.skbluetooth.bean.SleepDetail;
import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.Command;
import com.obrerio.skbluetooth.util.ParseUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.LinkedList;

/**
 * 读取睡眠信息
 */

public class SleepData extends Command<SleepDetail> {
    private static final String TAG = "SleepData";

    public SleepData(IBluetoothCallback<SleepDetail> callback, Calendar calendar) {
        super(callback);
        // Command 0x15, then the year modulo 2000, the month shifted from Calendar's zero-based
        // value to 1 to 12, and the day of month.
        byte timeHead[] = {0x15,
                (byte) (calendar.get(Calendar.YEAR) % 2000),
                (byte) (calendar.get(Calendar.MONTH) + 1),
                (byte) calendar.get(Calendar.DAY_OF_MONTH),
        };

        add(timeHead);
    }

    @Override
    protected SleepDetail doParse(LinkedList<byte[]> command) throws Exception {
        if (command.size() == 0) {
            return null;
        }
        SleepDetail result = new SleepDetail();
        while (true) {
            byte[] bytes = command.poll();
            if (bytes == null) {
                break;
            }
            Log.d(TAG, "doParse: " + ParseUtil.byteArrayToHexString(bytes));
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            ((Buffer) buffer).position(3);
            int timestamp = buffer.getInt();
            int state1 = buffer.get() & 0xff;
            int qulity1 = buffer.get() & 0xff;
            // A zero timestamp or zero quality marks an unused slot; skipping the first slot also
            // skips the second one in the same packet.
            if (timestamp == 0 || qulity1 == 0) {
                continue;
            }
            result.addItem(timestamp, state1, qulity1);
            int timestamp2 = buffer.getInt();
            int state2 = buffer.get() & 0xff;
            int qulity2 = buffer.get() & 0xff;
            if (timestamp2 == 0 || qulity2 == 0) {
                continue;
            }

            result.addItem(timestamp2, state2, qulity2);
        }
        if (result.getData().size() == 0) {
            return null;
        }
        // The day fields come from the last stored record, not from the requested day.
        int timestamp = result.getData().get(result.getData().size() - 1).timestamp;

        Calendar calendar = Calendar.getInstance();
        // Widening to long before multiplying avoids int overflow above 2,147,483 seconds; the day
        // is taken in the default time zone.
        calendar.setTimeInMillis(timestamp * 1000L);

        result.yy = calendar.get(Calendar.YEAR) % 2000;
        result.mm = calendar.get(Calendar.MONTH) + 1;
        result.dd = calendar.get(Calendar.DAY_OF_MONTH);

        return result;
    }

    @Override
    protected boolean isLastPack(byte[] bytes) {
        // Bytes 1 and 2 are read together as an unsigned short; only 0xFFFF marks the final
        // packet.
        return (ByteBuffer.wrap(bytes, 1, 2).getShort() & 0xffff )== 0xffff;
    }

    @Override
    protected byte setResponseCode() {
        // The request code 0x15 with its top bit set.
        return (byte) 0x95;
    }
}
