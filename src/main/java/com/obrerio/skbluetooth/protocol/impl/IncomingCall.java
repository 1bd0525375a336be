/*
 * Sends the 4-byte frame 0x55, the low byte of i, 0, 0 to the device. doParse returns null, so no
 * reply content reaches the callback.
 */
package com.obrerio.skbluetooth.protocol.impl;

import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.NoResponseCommand;

import java.util.LinkedList;

//来电显示
public class IncomingCall extends NoResponseCommand {

    public IncomingCall(IBluetoothCallback<Void> callback, int i) {
        super(callback);
        add(new byte[]{0x55, (byte) i, 0, 0});
    }

    @Override
    protected Void doParse(LinkedList<byte[]> list) throws Exception {
        return null;
    }
}
