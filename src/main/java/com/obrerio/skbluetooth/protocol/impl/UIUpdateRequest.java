/*
 * Sends the two-byte request {0x98, 0x55} and reports success when the reply's byte 2 is zero.
 */
package com.obrerio.skbluetooth.protocol.impl;

import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.SingleResponseCommand;

import java.util.LinkedList;

public class UIUpdateRequest extends SingleResponseCommand<Boolean> {
    public UIUpdateRequest(IBluetoothCallback<Boolean> callback) {
        super(callback);
        byte[] data = {
                (byte) 0x98, (byte) 0x55
        };

        add(data);
    }

    @Override
    protected Boolean doParse(LinkedList<byte[]> command) throws Exception {
        byte[] header = command.poll();
        // Only the first packet is examined; any nonzero byte 2 yields false.
        return (header[2] & 0xFF) == 0;
    }

    @Override
    protected byte setResponseCode() {
        return (byte) 0x00;
    }
}
