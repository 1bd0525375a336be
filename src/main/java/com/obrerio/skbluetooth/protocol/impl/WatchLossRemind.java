/*
 * Sends a loss-reminder request and reports success only when byte 1 of the first reply packet
 * equals 1.
 */
package com.obrerio.skbluetooth.protocol.impl;

import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.SingleResponseCommand;

import java.util.LinkedList;

public class WatchLossRemind extends SingleResponseCommand<Boolean> {

    public WatchLossRemind(IBluetoothCallback<Boolean> callback, boolean enable) {
        super(callback);
            byte[] data = {
        };
        add(data);
    }

    @Override
    protected Boolean doParse(LinkedList<byte[]> command) throws Exception {
        byte[] header = command.poll();
        return (header[1] & 0xFF) == 1;
    }

    @Override
    protected byte setResponseCode() {
        return (byte) 0xF0;
    }
}
