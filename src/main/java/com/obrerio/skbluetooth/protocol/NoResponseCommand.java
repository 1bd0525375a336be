/*
 * A single-frame command whose reply carries no data: doParse returns null, so a successful
 * callback always receives null, and the response code is fixed at 0x00.
 */
package com.obrerio.skbluetooth.protocol;

import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;

import java.util.LinkedList;

/**
 * 没有回复指令
 */
public class NoResponseCommand extends SingleResponseCommand<Void> {
    public NoResponseCommand(IBluetoothCallback<Void> callback) {
        super(callback);
    }

    @Override
    protected byte setResponseCode() {
        return 0x00;
    }

    @Override
    protected Void doParse(LinkedList<byte[]> responseList) throws Exception {
        return null;
    }
}
