/*
 * Firmware update callbacks for one device; OtaReceiver maps each broadcast action to one of these
 * and sends any unrecognised action to onOTAFailed.
 */
package com.qn.device.listener;

import com.qn.device.out.QNBleDevice;

public interface QNBleOTAListener {
    void onOTAStart(QNBleDevice device);

    void onOTAUpgrading(QNBleDevice device);

    void onOTACompleted(QNBleDevice device);

    void onOTAFailed(QNBleDevice device, int code);

    void onOTAProgress(QNBleDevice device, int progress);
}
