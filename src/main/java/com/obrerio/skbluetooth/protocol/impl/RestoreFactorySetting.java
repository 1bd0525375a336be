/*
 * Asks the device to restore factory settings with the one-byte command 0x71 and reports whether
 * the reply accepted it.
 */
package com.obrerio.skbluetooth.protocol.impl;

import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.SingleResponseCommand;

import java.util.LinkedList;

public class RestoreFactorySetting extends SingleResponseCommand<Boolean> {


    public RestoreFactorySetting(IBluetoothCallback<Boolean> callback) {
        super(callback);
        byte[] bytes = {0x71};
        add(bytes);
    }

    @Override
    protected Boolean doParse(LinkedList<byte[]> command) throws Exception {
        byte[] resultDate = command.poll();

        // Only the first reply packet is read; byte 1 equal to 1 gives true, any other value
        // false.
        boolean isSuccess = (resultDate[1] & 0xFF) == 1;

        return isSuccess;

    }

    @Override
    protected byte setResponseCode() {
        // The request code 0x71 with its top bit set.
        return (byte) 0xF1;
    }
}
