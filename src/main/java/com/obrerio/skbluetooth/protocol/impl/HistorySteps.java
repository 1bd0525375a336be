/*
 * Requests a day's step history with the same 0x13 frame and 0x93 reply tag as GetSportData, built
 * here from a Calendar. Every reply pack, each one carrying an hour byte, is collected in order
 * into a list of StepsDetail.
 */
package com.obrerio.skbluetooth.protocol.impl;

import com.obrerio.skbluetooth.bean.StepsDetail;
import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.Command;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class HistorySteps extends Command<List<StepsDetail>> {
    private static final String TAG = "HistorySteps";

    public HistorySteps(IBluetoothCallback<List<StepsDetail>> callback, Calendar date) {
        super(callback);
        // 获取数据 0x13 yy mm dd
        add(new byte[]{0x13, (byte) (date.get(Calendar.YEAR) % 2000), (byte) (date.get(Calendar.MONTH) + 1), (byte) date.get(Calendar.DATE)});
    }

    @Override
    protected List<StepsDetail> doParse(LinkedList<byte[]> list) throws Exception {
        List<StepsDetail> result = new ArrayList<>();
        byte[] pack;
        // Drains every queued pack, and an empty list gives an empty result. Each pack is read in
        // sequence after its command byte: date and hour unsigned, steps as a 4-byte int, calories
        // as an unsigned short, and distance as a 4-byte int.
        while ((pack = list.poll()) != null) {
            StepsDetail data = new StepsDetail();
            ByteBuffer bytes = ByteBuffer.wrap(pack);
            bytes.get();
            data.yy = bytes.get() & 0xff;
            data.mm = bytes.get() & 0xff;
            data.dd = bytes.get() & 0xff;
            data.hh = bytes.get() & 0xff;

            data.step = bytes.getInt();
            data.calorie = bytes.getShort() & 0xffff;
            data.distance = bytes.getInt();
            result.add(data);
        }
        return result;
    }

    @Override
    protected boolean isLastPack(byte[] pack) {
        // A pack whose hour byte at index 4 is 0xFF ends the reply.
        return pack[4] == -1;
    }

    @Override
    protected byte setResponseCode() {
        return (byte) 0x93;
    }
}
