/*
 * Wraps one caller-supplied raw frame as a command and passes each reply frame to the callback as
 * raw bytes. The constructor queues the frame through add, so its first byte becomes the command
 * code.
 */
package com.obrerio.skbluetooth.protocol;

import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;

import java.util.LinkedList;

public class CustomCommand extends Command<byte[]> {

    public CustomCommand(IBluetoothCallback<byte[]> callback, byte[] command) {
        super(callback);
        this.add(command);
    }

    /**
     * Replaces the base collect-and-parse path, so doParse is never used and every reply frame
     * fires onSuccess on its own; an exception from the callback turns into onError.
     */
    @Override
    public void addResponse(byte[] response) {
        try {
            this.result = response;
            this.onSuccess();
        } catch (Exception e) {
            this.onError();
        }
    }

    @Override
    protected byte setResponseCode() {
        return 0x00;
    }

    @Override
    protected boolean isLastPack(byte[] response) {
        return true;
    }

    @Override
    protected byte[] doParse(LinkedList<byte[]> responseList) throws Exception {
        return null;
    }
}
