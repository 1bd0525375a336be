/*
 * Sends the single byte 0x9b to the device, and doParse hands the callback null whatever arrives.
 */
package com.obrerio.skbluetooth.protocol.impl;

import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.NoResponseCommand;

import java.util.LinkedList;

//获取手表本地数据
public class GetWatchLocalData extends NoResponseCommand {
    public GetWatchLocalData(IBluetoothCallback<Void> callback) {
        super(callback);
        add(new byte[]{((byte) 0x9b)});
    }

    @Override
    protected Void doParse(LinkedList<byte[]> list) throws Exception {
        return null;
    }
}
