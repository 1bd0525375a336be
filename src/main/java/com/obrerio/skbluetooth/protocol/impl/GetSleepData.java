/*
 * Requests one day's sleep records with 0x15 followed by year, month and day bytes, and decodes
 * the 0x95 reply into a Data holding two records that share one index. Each record is a 4-byte
 * big-endian timestamp followed by a sleep byte and a quality byte.
 */
package com.obrerio.skbluetooth.protocol.impl;

import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.SingleResponseCommand;

import java.nio.ByteBuffer;
import java.util.LinkedList;

//睡眠数据 获取
public class GetSleepData extends SingleResponseCommand<GetSleepData.Data> {
    public GetSleepData(IBluetoothCallback<Data> callback, final int year, final int month, final int day) {
        super(callback);
        // The date parts are cast to byte, so only their low 8 bits are sent.
        add(new byte[]{0x15, (byte) year, (byte) month, (byte) day});
    }

    @Override
    protected Data doParse(LinkedList<byte[]> list) throws Exception {

        // An empty list gives null. A reply shorter than 15 bytes makes the absolute gets throw
        // IndexOutOfBoundsException.
        if (list.size() == 0) {
            return null;
        }
        byte[] pack = list.poll();

        if (pack != null) {
            ByteBuffer byteBuffer = ByteBuffer.wrap(pack);
            short index = byteBuffer.getShort(1);
            int time1 = byteBuffer.getInt(3);
            // The sleep and quality bytes are read signed and widened to int, so a raw 0xC8
            // arrives in Data as -56.
            byte sleep1 = byteBuffer.get(7);
            byte sleepQuality1 = byteBuffer.get(8);
            // The second record starts at byte 9 and ends at byte 14.
            int time2 = byteBuffer.getInt(9);
            byte sleep2 = byteBuffer.get(13);
            byte sleepQuality2 = byteBuffer.get(14);

            return new Data(index, time1, sleep1, sleepQuality1, time2, sleep2, sleepQuality2);

        }

        return null;
    }

    @Override
    protected byte setResponseCode() {
        return (byte) 0x95;
    }

    /**
     * Fields ending in 2 hold the second record. The empty constructor leaves them all zero.
     */
    public static class Data {
        public Data() {
        }

        public Data(short index, int timeStamp, int sleepMin, int quality, int timeStamp2, int sleepMin2, int quality2) {
            this.index = index;
            this.timeStamp = timeStamp;
            this.sleepMin = sleepMin;
            this.quality = quality;
            this.timeStamp2 = timeStamp2;
            this.sleepMin2 = sleepMin2;
            this.quality2 = quality2;
        }

        public short index;
        public int timeStamp;
        public int sleepMin;
        public int quality;
        public int timeStamp2;
        public int sleepMin2;
        public int quality2;

        @Override
        public String toString() {
            return "Data{" +
                    "index=" + index +
                    ", timeStamp=" + timeStamp +
                    ", sleepMin=" + sleepMin +
                    ", quality=" + quality +
                    ", timeStamp2=" + timeStamp2 +
                    ", sleepMin2=" + sleepMin2 +
                    ", quality2=" + quality2 +
                    '}';
        }
    }
}
