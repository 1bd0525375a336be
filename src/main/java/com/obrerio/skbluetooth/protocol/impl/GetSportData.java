/*
 * Requests one day's step totals with 0x13 followed by year, month and day bytes, and decodes the
 * 0x93 reply into a Data with a date string, step count, calorie figure and mileage.
 */
package com.obrerio.skbluetooth.protocol.impl;

import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.SingleResponseCommand;

import java.nio.ByteBuffer;
import java.util.LinkedList;

//计步数据 获取
public class GetSportData extends SingleResponseCommand<GetSportData.Data> {
    public GetSportData(IBluetoothCallback<Data> callback, final int year, final int month, final int day) {
        super(callback);
        // 获取数据 0x13 yy mm dd
        add(new byte[]{0x13, (byte) year, (byte) month, (byte) day});

    }

    @Override
    protected Data doParse(LinkedList<byte[]> list) throws Exception {

        // An empty list gives null instead of a failure on poll.
        if (list.size() == 0) {
            return null;
        }
        byte[] pack = list.poll();

        if (pack != null) {
            // Bytes 1 to 3 echo the date as signed bytes. Byte 4 is skipped here.
            byte y = pack[1];
            byte m = pack[2];
            byte d = pack[3];

            ByteBuffer byteBuffer = ByteBuffer.wrap(pack);
            // These are big-endian absolute reads: steps at bytes 5-8, calories at 9-10 as a
            // signed short, and mileage at 11-14.
            int step = byteBuffer.getInt(5);
            short calorie = byteBuffer.getShort(9);
            int mileage = byteBuffer.getInt(11);

            return new Data(y, m, d, step, calorie, mileage);

        }

        return null;
    }

    @Override
    protected byte setResponseCode() {
        return (byte) 0x93;
    }

    public static class Data {
        public Data() {
        }

        public Data(int y, int m, int d, int step, int calorie, int mileage) {
            // The date has no zero padding, so y 23, m 5 and d 7 give "2023-5-7".
            this.date = "20" + y + "-" + m + "-" + d;
            this.step = step;
            this.calorie = calorie;
            this.mileage = mileage;
        }

        public String date;
        public int step;
        public int calorie;
        public int mileage;

        @Override
        public String toString() {
            return "Data{" +
                    "date='" + date + '\'' +
                    ", step=" + step +
                    ", calorie=" + calorie +
                    ", mileage=" + mileage +
                    '}';
        }
    }
}
