/*
 * Queues a single zero-length frame, so no command byte is sent, and doParse returns null for
 * whatever reply arrives.
 */
package com.obrerio.skbluetooth.protocol.impl;

import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.NoResponseCommand;

import java.util.LinkedList;

//获取当前的心血量数据
public class GetCurrentCardiovascularData extends NoResponseCommand {
    public GetCurrentCardiovascularData(IBluetoothCallback<Void> callback) {
        super(callback);
        add(new byte[]{});

    }

    @Override
    protected Void doParse(LinkedList<byte[]> list) throws Exception {
        return null;
    }
}
