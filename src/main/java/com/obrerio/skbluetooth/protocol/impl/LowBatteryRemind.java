/*
 * Queues one zero-length frame, so not even a command byte goes out, and doParse returns null for
 * any reply.
 */
package com.obrerio.skbluetooth.protocol.impl;

import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.NoResponseCommand;

import java.util.LinkedList;

//低电量提醒
public class LowBatteryRemind extends NoResponseCommand {
    public LowBatteryRemind(IBluetoothCallback<Void> callback) {
        super(callback);
        add(new byte[]{});
    }

    @Override
    protected Void doParse(LinkedList<byte[]> list) throws Exception {
        return null;
    }
}
