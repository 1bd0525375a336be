/*
 * Sends 0x11 with the low byte of lengthUnit, and reports true when byte 1 of the 0x91 reply is
 * zero.
 */
package com.obrerio.skbluetooth.protocol.impl;

import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.SingleResponseCommand;

import java.util.LinkedList;

//长度单位切换
public class LengthUnitSwitch extends SingleResponseCommand<Boolean> {
    public LengthUnitSwitch(IBluetoothCallback<Boolean> callback, int lengthUnit) {
        super(callback);
        add(new byte[]{0x11, (byte) lengthUnit});
    }

    @Override
    protected Boolean doParse(LinkedList<byte[]> list) throws Exception {
        byte[] bytes = list.poll();
        // Any non-zero status byte gives false.
        return (bytes[1] & 0xff) == 0x00;
    }

    @Override
    protected byte setResponseCode() {
        return (byte) 0x91;
    }
}
