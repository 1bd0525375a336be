package cn.selnorex.bluetoothsdk.util;

import cn.selnorex.bluetooth.mode.HeartRateBT;
import cn.selnorex.bluetoothsdk.model.HeartRateData;

import java.util.LinkedList;
import java.util.List;

/**
 * Short name the adapters import for the heart-rate conversion; the work is DataConverter's.
 */
public class c {
    public static LinkedList<HeartRateData> e(List<HeartRateBT> heartRateBTList) {
        return DataConverter.toHeartRateDataList(heartRateBTList);
    }
}
