/*
 * Asks the device for its battery level with the single byte 0x14 and reads the reply tagged 0x94.
 */
package com.obrerio.skbluetooth.protocol.impl;

import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.SingleResponseCommand;

import java.util.LinkedList;

//电池电量
public class BatteryPower extends SingleResponseCommand<Integer> {
    private static final String TAG = "BatteryPower";

    public BatteryPower(IBluetoothCallback<Integer> callback) {
        super(callback);
        add(new byte[]{0x14});
    }

    @Override
    protected Integer doParse(LinkedList<byte[]> list) {
        byte[] pack = list.poll();
        // Byte 1 of the reply is read unsigned, so the result runs from 0 to 255.
        return pack[1] & 0xff;
    }

    @Override
    protected byte setResponseCode() {
        return (byte) 0x94;
    }
}
