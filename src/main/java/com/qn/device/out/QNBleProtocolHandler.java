/*
 * Holds, for one device, the scale model, its user, the app's delegate that carries the Bluetooth
 * traffic, and an Android context.
 */
package com.qn.device.out;

import android.content.Context;

import com.qingniu.scale.model.BleScale;
import com.qingniu.scale.model.BleUser;
import com.qn.device.listener.QNBleProtocolDelegate;

/**
 * The scale protocol for an app that runs the Bluetooth link itself through its delegate.
 */
public class QNBleProtocolHandler {
    /**
     * All five fields are final and set in the constructor, so a handler stays tied to one scale,
     * user and device; another device or user needs a new handler.
     */
    private final BleScale bleScale;
    private final BleUser bleUser;
    private final QNBleDevice device;
    private final QNBleProtocolDelegate delegate;
    private final Context context;

    public QNBleProtocolHandler(BleScale bleScale, BleUser bleUser, QNBleDevice device, QNBleProtocolDelegate delegate, Context context) {
        this.bleScale = bleScale;
        this.bleUser = bleUser;
        this.device = device;
        this.delegate = delegate;
        this.context = context;
    }
}
