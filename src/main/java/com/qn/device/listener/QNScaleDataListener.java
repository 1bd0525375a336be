/*
 * Callbacks for a connected scale's output: the live weight while the user steps on, the finished
 * QNScaleData, measurements stored on the scale, the battery level, and state and event codes.
 */
package com.qn.device.listener;

import com.qn.device.out.QNBleDevice;
import com.qn.device.out.QNScaleData;
import com.qn.device.out.QNScaleStoreData;

import java.util.List;

public interface QNScaleDataListener {
    /**
     * 实时体重 (kg), before the scale settles
     */
    void onGetUnsteadyWeight(QNBleDevice device, double weight);

    void onGetScaleData(QNBleDevice device, QNScaleData data);

    /**
     * Stored measurements arrive as one list; each QNScaleStoreData becomes a QNScaleData through
     * generateScaleData.
     */
    void onGetStoredScale(QNBleDevice device, List<QNScaleStoreData> storedDataList);

    void onGetElectric(QNBleDevice device, int electric);

    void onScaleStateChange(QNBleDevice device, int state);

    void onScaleEventChange(QNBleDevice device, int event);
}
