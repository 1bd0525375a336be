/*
 * Turns the device's real-time step reporting on or off and returns the state echoed in the single
 * reply.
 */
package com.obrerio.skbluetooth.protocol.impl;

import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.SingleResponseCommand;

import java.util.LinkedList;

/**
 * 实时步数
 */

public class StepInRealTime extends SingleResponseCommand<Boolean> {
    boolean enable;

    public StepInRealTime(IBluetoothCallback<Boolean> callback, boolean enable) {
        super(callback);
        this.enable = enable;
        // init reads enable, so it runs after the field is assigned; it queues {0x31, 1} to enable
        // or {0x31, 0} to disable.
        init();
    }

    @Override
    protected void init() {
        add(new byte[]{0x31, (byte) (enable ? 1 : 0)});
    }

    @Override
    protected Boolean doParse(LinkedList<byte[]> command) throws Exception {
        // With no packets the result is null, not false.
        if (command.size() == 0) {
            return null;
        }
        Boolean result = false;
        byte[] bytes = command.poll();
        if (bytes != null) {
            result = (bytes[1] & 0xff) == 1;
        }
        return result;
    }

    @Override
    protected byte setResponseCode() {
        // The request code 0x31 with its top bit set.
        return (byte) 0xB1;
    }
}
