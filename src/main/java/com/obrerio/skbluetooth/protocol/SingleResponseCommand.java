/*
 * Base for commands whose reply is one frame. isLastPack returns true for any frame, so Command
 * parses and completes on the first response received.
 */
package com.obrerio.skbluetooth.protocol;

import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;

/**
 * 针对指令，回复只有一帧
 *
 * @param <T> 封装结构，若不需要平台主动回复返回NoResponseCommand，该类回复为空
 */
public abstract class SingleResponseCommand<T> extends Command<T> {

    public SingleResponseCommand(IBluetoothCallback<T> callback) {
        super(callback);
    }

    protected void init() {
    }

    @Override
    protected boolean isLastPack(byte[] response) {
        return true;
    }
}
