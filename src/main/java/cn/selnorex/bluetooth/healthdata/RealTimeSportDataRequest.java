/*
 * Builds a get request with command byte 0x67 and turns each reply frame into one RealTimeSportBT
 * workout record, appended to bluetoothVar.realTimeSportBTDataList. Longer frames add fields:
 * above 23 bytes, a four-byte heart rate and an explicit end time; above 31 bytes, type, step
 * frequency, stride and speed. The list is reset on index 1 or when empty. Results follow the same
 * scheme as the other list requests: 0 when complete, 5 with the list cleared when the last index
 * arrives early, 3 otherwise.
 */
package cn.selnorex.bluetooth.healthdata;

import cn.selnorex.bluetooth.command.BluetoothRequest;
import cn.selnorex.bluetooth.util.ByteUtils2;
import cn.selnorex.bluetooth.util.LogUtil;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.RealTimeSportBT;

import java.util.LinkedList;

/**
 * Collects timed workout records into bluetoothVar.realTimeSportBTDataList, one per frame.
 */
public class RealTimeSportDataRequest extends BluetoothRequest {

    /**
     * Package-private, unlike the other requests' counters, so code in the same package can read
     * or change it.
     */
    int expectedCount; //期望获取锻炼数


    public RealTimeSportDataRequest(IBluetoothResultCallback resultCallback, int length, int value, int expectedCount) {
        super(resultCallback, (byte) 0x67, ACTION_GET);

        byte[] lenBytes = ByteUtils2.intToBytes(length, 2);
        byte[] bodyBytes = ByteUtils2.intToBytes(value, length);
        setContentLength(lenBytes);
        setContent(bodyBytes);

        this.expectedCount = expectedCount;
    }

    @Override
    public int parseResponse(int length, byte[] valueRead) {
        if (bluetoothVar == null) return -4;
        // Returns -4 without bluetoothVar and 1 when nothing is expected; a non-positive length
        // returns -1.
        if (expectedCount <= 0) return 1;
        int result = -1;
        LogUtil.i(TAG, "查询返回 : 计时运动数据 len:" + length);
        if (length > 0) {
            // Layout: index 0..1, start time 2..5, steps 6..9, calories 10..13, distance 14..17,
            // minutes 18..21, heart rate from 22.
            int index = (int) ByteUtils2.bytesToLong(valueRead, 0, 1);
            long startTime = ByteUtils2.bytesToLong(valueRead, 2, 5);
            int steps = (int) ByteUtils2.bytesToLong(valueRead, 6, 9);
            int calories = (int) ByteUtils2.bytesToLong(valueRead, 10, 13);
            int distance = (int) ByteUtils2.bytesToLong(valueRead, 14, 17);
            int minutes = (int) ByteUtils2.bytesToLong(valueRead, 18, 21);
            // Default end time is derived from the duration, e.g. start 1000 and 30 minutes give
            // 2800; it is replaced by bytes 26..29 when length is over 23.
            long endTime = startTime + minutes * 60;
            // Frames over 23 bytes hold a four-byte heart rate in 22..25; shorter frames supply
            // only byte 22.
            int heartbeat = (int) ByteUtils2.bytesToLong(valueRead, 22, length > 23 ? 25 : 22);
            int type = 2; //默认类型
            int stepFrequency = 0;
            int stepLong = 0;
            int moveSpeed = 0;
            if (length > 23) {
                endTime = (int) ByteUtils2.bytesToLong(valueRead, 26, 29);
            }
            // Frames over 31 bytes add type at byte 30 and three four-byte fields in 31..42;
            // otherwise type stays 2 and the other three stay 0.
            if (length > 31) {
                type = valueRead[30] & 0xff;
                stepFrequency = (int) ByteUtils2.bytesToLong(valueRead, 31, 34);
                stepLong = (int) ByteUtils2.bytesToLong(valueRead, 35, 38);
                moveSpeed = (int) ByteUtils2.bytesToLong(valueRead, 39, 42);
            }
            LogUtil.i(TAG, "查询返回 : 计时运动数据(索引值:" + index
                    + " 开始时间(" + startTime
                    + "):" + ByteUtils2.formatTime(startTime, true)
                    + " 步数: " + steps + "步"
                    + " 卡路里: " + calories + "卡"
                    + " 距离: " + distance + "米"
                    + " 运动分钟: " + minutes + "分钟"
                    + " 心率: " + heartbeat
                    + " 类型: " + type
                    + " 步伐: " + stepFrequency
                    + " 移速: " + stepLong + " 一圈用时: " + moveSpeed);

            // Index 1 starts a new transfer, so records from a previous fetch are discarded.
            if (bluetoothVar.realTimeSportBTDataList == null || bluetoothVar.realTimeSportBTDataList.size() == 0 || index == 0x01) {
                bluetoothVar.realTimeSportBTDataList = new LinkedList<RealTimeSportBT>();
            }
            bluetoothVar.realTimeSportBTDataList.add(new RealTimeSportBT(index, startTime, steps, calories, distance, minutes,
                    heartbeat, endTime, type, stepFrequency, stepLong, moveSpeed));
            if (bluetoothVar.realTimeSportBTDataList.size() == expectedCount) {
                LogUtil.i(TAG, "获取完所有Workouts数据!!!");
                result = 0; //获取完是0
            } else if (index == expectedCount) {
                if (bluetoothVar.realTimeSportBTDataList != null) {
                    bluetoothVar.realTimeSportBTDataList.clear();
                }
                LogUtil.i(TAG, "有workouts丢失，需要重新获取!!!");
                result = 5; //需要重新获取
            } else {
                result = 3;
            }
        }
        // Logs every outcome, including -1 for an empty frame.
        LogUtil.i("GetRealTimeSportData", "return ret = " + result);
        return result;
    }
}
