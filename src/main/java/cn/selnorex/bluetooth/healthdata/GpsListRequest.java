/*
 * Builds a get request with command byte 0x6B and parses each reply frame into one GPS point,
 * which it appends to the shared bluetoothVar.gpsBTLinkedList. Each parseResponse call handles one
 * frame. The list is reset by a frame with index 0 and session ID 1, or replaced when it is null
 * or empty. A call returns 0 once the list size equals expectedCount and 3 while more points are
 * awaited.
 */
package cn.selnorex.bluetooth.healthdata;

import cn.selnorex.bluetooth.command.BluetoothRequest;
import cn.selnorex.bluetooth.util.ByteUtils2;
import cn.selnorex.bluetooth.util.LogUtil;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.GPSBT;

import java.util.LinkedList;

/**
 * 获取列表式的gps数据，根据索引值和一组请求数得到一组值
 */
public class GpsListRequest extends BluetoothRequest {


    /**
     * Completion is judged against the size of the shared list, not a per-request counter, so
     * points already in that list count toward this number.
     */
    private int expectedCount; //期望获取数


    public GpsListRequest(IBluetoothResultCallback resultCallback, int length, int value, int expectedCount) {
        super(resultCallback, (byte) 0x6B, ACTION_GET);
        // The content-length field is always two bytes; the body is value written into exactly
        // length bytes, e.g. length 4 and value 1 give a four-byte body.
        byte[] lenBytes = ByteUtils2.intToBytes(length, 2);
        byte[] bodyBytes = ByteUtils2.intToBytes(value, length);
        this.expectedCount = expectedCount;
        setContentLength(lenBytes);
        setContent(bodyBytes);
    }


    @Override
    public int parseResponse(int length, byte[] data) {
        // Returns -4 without bluetoothVar and 1 when nothing is expected; the frame is not parsed in
        // either case.
        if (bluetoothVar == null) return -4;

        if (expectedCount <= 0) return 1;
        // Stays -1 when the frame is empty (length 0 or less).
        int result = -1;
        if (length > 0) {
            int index = data[0] & 0x00ff;
            int sessionID = (int) ByteUtils2.bytesToLong(data, 1, 2);
            long startTime = ByteUtils2.bytesToLong(data, 3, 6);
            boolean isStart = (data[7] & 0x01) > 0;
            boolean isEnd = (data[7] & 0x02) > 0;
            long lon = ByteUtils2.bytesToLong(data, 8, 11);
            long lat = ByteUtils2.bytesToLong(data, 12, 15);
            // Coordinates arrive as integers scaled by one million, e.g. 116397128 becomes
            // 116.397128.
            double longitude = lon * 1.0 / 1000000;
            double latitude = lat * 1.0 / 1000000;
            int distance = 0;
            // length is the content length, so distance (bytes 16..19) and pace
            // (20..21) stay 0 in shorter frames.
            if (length > 16) {
                distance = (int) ByteUtils2.bytesToLong(data, 16, 19);
            }
            int pace = 0;
            if (length > 20) {
                pace = (int) ByteUtils2.bytesToLong(data, 20, 21);
            }
            GPSBT entity = new GPSBT(index,sessionID,startTime,isStart,isEnd,longitude,latitude,distance,pace);
            LogUtil.i("GetGPSData", entity.toString());
            // Index 0 with session ID 1 starts a fresh transfer, so points from an earlier fetch
            // are dropped before this one is added.
            if (index == 0 && sessionID == 1 && bluetoothVar.gpsBTLinkedList != null) {
                bluetoothVar.gpsBTLinkedList.clear();
            }
            if (bluetoothVar.gpsBTLinkedList == null || bluetoothVar.gpsBTLinkedList.size() == 0) {
                bluetoothVar.gpsBTLinkedList = new LinkedList<GPSBT>();
            }

            bluetoothVar.gpsBTLinkedList.add(entity);
            // Only the frame that brings the list to exactly expectedCount returns 0; every other
            // frame returns 3.
            if (bluetoothVar.gpsBTLinkedList.size() == expectedCount) {
                LogUtil.i("GetGPSData", "获取完所有GPS数据!!!");
                result = 0; //获取完是0
            } else {
                result = 3;
            }
        }
        return result;
    }
}
