/*
 * Builds a get request with command byte 0x5F and turns each reply frame into one MoodBT record,
 * appended to bluetoothVar.moodBTDataList. The list is recreated when it is null or empty, or when
 * a frame has index 1. A call returns 0 when the list reaches expectedCount. It returns 5, with
 * the list cleared, when the frame indexed expectedCount arrives before the list is full.
 * Otherwise it returns 3.
 */
package cn.selnorex.bluetooth.healthdata;

import cn.selnorex.bluetooth.command.BluetoothRequest;
import cn.selnorex.bluetooth.util.ByteUtils2;
import cn.selnorex.bluetooth.util.LogUtil;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.MoodBT;

import java.util.LinkedList;

/**
 * Collects mood and fatigue records into bluetoothVar.moodBTDataList, one per frame.
 */
public class MoodDataRequest extends BluetoothRequest {
    private int expectedCount; //期望获取数


    public MoodDataRequest(IBluetoothResultCallback resultCallback, int length, int value, int expectedCount) {
        super(resultCallback, (byte) 0x5F, ACTION_GET);
        byte[] lenBytes = ByteUtils2.intToBytes(length, 2);
        byte[] bodyBytes = ByteUtils2.intToBytes(value, length);

        this.expectedCount = expectedCount;

        setContentLength(lenBytes);
        setContent(bodyBytes);
        LogUtil.i(TAG, "查询 : 共" + expectedCount + "条情绪疲劳度,准备获取...");

    }

    @Override
    public int parseResponse(int length, byte[] valueRead) {
        // Returns -4 without bluetoothVar and 1 when nothing is expected.
        if (bluetoothVar == null) return -4;
        if (expectedCount <= 0) return 1;
        // Stays -1 when the frame is empty.
        int result = -1;
        if (length > 0) {
            // Layout: index in bytes 0..1, start time 2..5, fatigue 6..7, mood 8..9; these ten
            // bytes are read regardless of length.
            int index = (int) ByteUtils2.bytesToLong(valueRead, 0, 1);
            long startTime = ByteUtils2.bytesToLong(valueRead, 2, 5);
            int fatigueDegree = (int) ByteUtils2.bytesToLong(valueRead, 6, 7);
            int moodDegree = (int) ByteUtils2.bytesToLong(valueRead, 8, 9);
            LogUtil.i(TAG, "查询返回 : 情绪疲劳度(索引值:" + index
                    + " 时间(" + startTime
                    + "):" + ByteUtils2.formatTime(startTime, true)
                    + "\n 疲劳度:" + fatigueDegree
                    + " 情绪值:" + moodDegree + ",len: " + length);

            // Index 1 marks the first record of a transfer, so any earlier records are discarded.
            if (bluetoothVar.moodBTDataList == null || bluetoothVar.moodBTDataList.size() == 0 || index == 0x01) {
                bluetoothVar.moodBTDataList = new LinkedList<MoodBT>();
            }
            bluetoothVar.moodBTDataList.add(new MoodBT(index, fatigueDegree, moodDegree, startTime));
            if (bluetoothVar.moodBTDataList.size() == expectedCount) {
                LogUtil.i(TAG, "获取完所有情绪疲劳度!!!");
                result = 0; //获取完是0
            } else if (index == expectedCount) {
                if (bluetoothVar.moodBTDataList != null) {
                    bluetoothVar.moodBTDataList.clear();
                }
                LogUtil.i(TAG, "有情绪疲劳度丢失，需要重新获取!!!");
                result = 5; //需要重新获取
            } else {
                result = 3;
            }
        }
        return result;
    }
}
