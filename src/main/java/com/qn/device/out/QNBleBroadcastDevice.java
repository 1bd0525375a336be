package com.qn.device.out;

import android.content.Context;

import com.qingniu.qnble.scanner.ScanResult;

/**
 * A broadcast scale (type 120 or 121): it is heard, not connected.
 */
public class QNBleBroadcastDevice extends QNBleDevice {

    public void buildData(Context context, ScanResult scanResult) {
        parse(scanResult);
    }
}
