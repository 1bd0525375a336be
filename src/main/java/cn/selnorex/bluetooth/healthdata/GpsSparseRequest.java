/*
 * Builds a get request with command byte 0x6D and parses each reply frame into a GPS point, filed
 * in bluetoothVar.gpsBTSparseArray under a group key. The key is the most recent nonzero start
 * time. The frame layout depends on data.length: a 0x16-byte (22-byte) frame carries a four-byte
 * timestamp and a pace field, which shift the later fields. receivedCount counts frames across
 * calls, including points that are not stored. The optional IGPSDataCallback receives progress
 * after each frame, completion when receivedCount reaches expectedCount, and the result code on
 * any other outcome.
 */
package cn.selnorex.bluetooth.healthdata;

import android.util.LongSparseArray;

import cn.selnorex.bluetooth.command.BluetoothRequest;
import cn.selnorex.bluetooth.util.ByteUtils2;
import cn.selnorex.bluetooth.util.LogUtil;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.IGPSDataCallback;
import cn.selnorex.bluetooth.mode.GPSBT;

import java.util.LinkedList;

public class GpsSparseRequest extends BluetoothRequest {
    private int expectedCount; //期望获取数
    private int receivedCount; //已接收的个数
    /**
     * Kept across frames, so a frame without a timestamp is filed under the group of the last
     * timestamped frame; it stays 0 until such a frame arrives.
     */
    private long groupKey; // key值
    private IGPSDataCallback callback;


    public GpsSparseRequest(IBluetoothResultCallback resultCallback, IGPSDataCallback gpsDataCallback, int length, int value, int expectedCount) {
        super(resultCallback, (byte) 0x6D, ACTION_GET);
        byte[] lenBytes = ByteUtils2.intToBytes(length, 2);
        byte[] bodyBytes = ByteUtils2.intToBytes(value, length);
        this.expectedCount = expectedCount;
        callback = gpsDataCallback;
        setContentLength(lenBytes);
        setContent(bodyBytes);
    }


    @Override
    public int parseResponse(int length, byte[] data) {
        if (bluetoothVar == null) {
            notifyError(-4);
            return -4;
        }
        if (expectedCount <= 0) {
            notifyError(1);
            return 1;
        }
        int result = -1;
        if (length > 0) {
            // Checks the array length, not the length argument. With a timestamp the offset is 4:
            // flags at byte 7, longitude 8..11, latitude 12..15, pace 16..19, height 20..21.
            // Without one: flags at byte 3, longitude 4..7, latitude 8..11, height 12..13.
            boolean hasTimeStamp = data.length == 0x16; //是否有时间戳
            int index = data[0] & 0x00ff;
            int quantity = (int) ByteUtils2.bytesToLong(data, 1, 2); //数量
            long startTime = 0;
            if (hasTimeStamp) {
                startTime = ByteUtils2.bytesToLong(data, 3, 6);
            }
            int offset = hasTimeStamp ? 4 : 0;
            boolean isStart = (data[3 + offset] & 0x01) > 0;
            boolean isEnd = (data[3 + offset] & 0x02) > 0;
            long lon = ByteUtils2.bytesToLong(data, offset + 4, offset + 7);
            long lat = ByteUtils2.bytesToLong(data, offset + 8, offset + 11);
            double longitude = lon * 1.0 / 1000000;
            double latitude = lat * 1.0 / 1000000;
            // A raw value of 0x7FFFFFFF is passed through unscaled instead of being divided by one
            // million.
            if (lon == 0x7FFFFFFF) {
                longitude = 0x7FFFFFFF;
            }
            if (lat == 0x7FFFFFFF) {
                latitude = 0x7FFFFFFF;
            }
            long pace = 0;
            if (hasTimeStamp) {
                pace = ByteUtils2.bytesToLong(data, offset + 12, offset + 15);
            }
            int heightIndex = offset + 12 + (hasTimeStamp ? 4 : 0);
            int height = (int) ByteUtils2.bytesToLong(data, heightIndex, heightIndex + 1);
            GPSBT groupInfo = new GPSBT(index, quantity, startTime, isStart, isEnd, latitude, longitude, pace, height);
            groupKey = (startTime > 0 ? startTime : groupKey);

            LogUtil.i("GetGPSData", groupInfo.toString());

            // Index 1 with quantity 1 starts a fresh transfer, so the stored groups and the frame
            // counter are both reset.
            if (index == 1 && quantity == 0x01 && bluetoothVar.gpsBTSparseArray != null) {
                bluetoothVar.gpsBTSparseArray.clear();
                receivedCount = 0;
            }
            // A new map also restarts the counter, so counts never carry over into an empty store.
            if (bluetoothVar.gpsBTSparseArray == null || bluetoothVar.gpsBTSparseArray.size() == 0) {
                bluetoothVar.gpsBTSparseArray = new LongSparseArray<LinkedList<GPSBT>>();
                receivedCount = 0;
            }
            LinkedList<GPSBT> list = bluetoothVar.gpsBTSparseArray.get(groupKey);
            if (list == null) {
                list = new LinkedList<GPSBT>();
                bluetoothVar.gpsBTSparseArray.put(groupKey, list);
            }
            // Points that GPSBT reports as invalid are not stored but are still counted below, so
            // completion depends on frames received, not on points kept.
            if (!groupInfo.isInvalidPoint()) {
                list.add(groupInfo);
            }
            receivedCount++;
            if (receivedCount == expectedCount) {
                LogUtil.i("GetGPSData", "获取完所有GPS数据!!!");
                result = 0; //获取完是0
                // A final progress report at the full count is sent before completion.
                notifyProgress(receivedCount);
                notifyComplete();
            } else {
                result = 3;
            }
        }
        // At this point result is 0, 3, or -1 for an empty frame; only 3 reports progress and only
        // -1 reaches the error path.
        if (result == 3) {
            notifyProgress(receivedCount);
        } else if (result != 0) {
            notifyError(result);
        }
        return result;
    }


    /**
     * Each notify helper does nothing when no IGPSDataCallback was supplied.
     */
    private void notifyError(int result) {
        if (callback != null) {
            callback.onError(result);
        }
    }

    private void notifyComplete() {
        if (callback != null) {
            callback.onComplete();
        }
    }

    private void notifyProgress(int receivedCount) {
        if (callback != null) {
            callback.onProgress(expectedCount, receivedCount);
        }
    }
}
