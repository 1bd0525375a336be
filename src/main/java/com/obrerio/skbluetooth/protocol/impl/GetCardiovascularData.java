/*
 * Requests one day's heart and blood readings with 0x16 followed by year, month and day bytes, and
 * turns the 0x96 reply into a Data holding two measurement records. Both records share the 2-byte
 * index at the start of the reply. Each record is a 4-byte timestamp followed by heart rate, high
 * and low blood pressure and blood oxygen, one unsigned byte each.
 */
package com.obrerio.skbluetooth.protocol.impl;

import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.SingleResponseCommand;

import java.nio.ByteBuffer;
import java.util.LinkedList;

//心血管数据 获取
public class GetCardiovascularData extends SingleResponseCommand<GetCardiovascularData.Data> {
    public GetCardiovascularData(IBluetoothCallback<Data> callback, final int year, final int month, final int day) {
        super(callback);
        // Each date part keeps only its low 8 bits, so 23 stays 23 while 2023 would go out as
        // 0xE7.
        add(new byte[]{0x16, (byte) year, (byte) month, (byte) day});

    }

    @Override
    protected Data doParse(LinkedList<byte[]> list) throws Exception {

        // An empty reply list gives null rather than an exception.
        if (list.size() == 0) {
            return null;
        }
        byte[] pack = list.poll();

        if (pack != null) {
            // ByteBuffer reads big-endian. The absolute gets need a reply of at least 19 bytes; a
            // shorter one makes IndexOutOfBoundsException leave doParse.
            ByteBuffer byteBuffer = ByteBuffer.wrap(pack);
            short index = byteBuffer.getShort(1);
            // Bytes 3 to 10 form the first record, with the timestamp at 3-6 and then heart rate,
            // high pressure, low pressure and oxygen at 7 to 10.
            int time1 = byteBuffer.getInt(3);
            int heartRate1 = byteBuffer.get(7) & 0xff;
            int bloodPressureHigh1 = byteBuffer.get(8) & 0xff;
            int bloodPressureLow1 = byteBuffer.get(9) & 0xff;
            int bloodOxygen1 = byteBuffer.get(10) & 0xff;
            // Bytes 11 to 18 repeat the same layout for the second record.
            int time2 = byteBuffer.getInt(11);
            int heartRate2 = byteBuffer.get(15) & 0xff;
            int bloodPressureHigh2 = byteBuffer.get(16) & 0xff;
            int bloodPressureLow2 = byteBuffer.get(17) & 0xff;
            int bloodOxygen2 = byteBuffer.get(18) & 0xff;


            return new Data(index, time1, heartRate1, bloodPressureHigh1, bloodPressureLow1, bloodOxygen1, time2, heartRate2, bloodPressureHigh2, bloodPressureLow2, bloodOxygen2);

        }

        return null;
    }

    @Override
    protected byte setResponseCode() {
        return (byte) 0x96;
    }

    /**
     * Fields ending in 2 belong to the second record. The no-argument constructor leaves every
     * field at zero.
     */
    public static class Data {
        public int bloodOxygen2;
        public int bloodPressureLow2;
        public int bloodPressureHigh2;
        public int heartRate2;
        public int timeStamp2;

        public Data(short index, int timeStamp, int heartRate, int bloodPressureHigh, int bloodPressureLow, int bloodOxygen, int timeStamp2, int heartRate2, int bloodPressureHigh2, int bloodPressureLow2, int bloodOxygen2) {
            this.index = index;
            this.timeStamp = timeStamp;
            this.heartRate = heartRate;
            this.bloodPressureHigh = bloodPressureHigh;
            this.bloodPressureLow = bloodPressureLow;
            this.bloodOxygen = bloodOxygen;
            this.timeStamp2 = timeStamp2;
            this.heartRate2 = heartRate2;
            this.bloodPressureHigh2 = bloodPressureHigh2;
            this.bloodPressureLow2 = bloodPressureLow2;
            this.bloodOxygen2 = bloodOxygen2;
        }

        public Data() {
        }

        public short index;
        public int timeStamp;
        public int heartRate;
        public int bloodPressureHigh;
        public int bloodPressureLow;
        public int bloodOxygen;

        @Override
        public String toString() {
            return "Data{" +
                    "index=" + index +
                    ", timeStamp=" + timeStamp +
                    ", heartRate=" + heartRate +
                    ", bloodPressureHigh=" + bloodPressureHigh +
                    ", bloodPressureLow=" + bloodPressureLow +
                    bloodOxygen +
                    ", timeStamp2=" + timeStamp2 +
                    ", heartRate2=" + heartRate2 +
                    ", bloodPressureHigh2=" + bloodPressureHigh2 +
                    ", bloodPressureLow2=" + bloodPressureLow2 +
                    bloodOxygen2 +
                    '}';
        }
    }
}
