/*
 * Sends a sport-start request and reports success when byte 2 of the reply is zero.
 */
package com.obrerio.skbluetooth.protocol.impl;

import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.SingleResponseCommand;

import java.util.LinkedList;

public class SportBeginRequest extends SingleResponseCommand<Boolean> {

    public SportBeginRequest(IBluetoothCallback<Boolean> callback, int sportType, boolean isGpsOpen) {
        super(callback);
            byte[] data = {
        };
        add(data);
    }

    @Override
    protected Boolean doParse(LinkedList<byte[]> command) throws Exception {
        byte[] header = command.poll();
        // Only the first reply packet is read; any nonzero byte 2 gives false.
        return (header[2] & 0xFF) == 0;
    }

    @Override
    protected byte setResponseCode() {
        return (byte) 0x00;
    }
}
