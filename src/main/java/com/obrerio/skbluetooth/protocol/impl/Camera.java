/*
 * Turns the device's photo mode on or off with 0x52 and a 1/0 flag, and reports the state echoed
 * in the 0xd2 reply.
 */
package com.obrerio.skbluetooth.protocol.impl;

import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.SingleResponseCommand;

import java.util.LinkedList;

//拍照开关
public class Camera extends SingleResponseCommand<Boolean> {
    public Camera(IBluetoothCallback<Boolean> callback, boolean open) {
        super(callback);
        add(new byte[]{0x52, (byte) (open ? 1 : 0)});
    }

    @Override
    protected Boolean doParse(LinkedList<byte[]> list) throws Exception {
        byte[] bytes = list.poll();
        // Only a byte 1 of exactly 1 counts as on, and any other value gives false.
        return (bytes[1] & 0xff) == 1;
    }

    @Override
    protected byte setResponseCode() {
        return (byte) 0xd2;
    }
}
