/*
 * Sends one 12-byte settings frame and reports success when byte 1 of the 0x81 reply is zero.
 */
package com.obrerio.skbluetooth.protocol.impl;

import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.SingleResponseCommand;

import java.nio.ByteBuffer;
import java.util.LinkedList;

public class LanguageAndTime extends SingleResponseCommand<Boolean> {
    public LanguageAndTime(IBluetoothCallback<Boolean> callback, long time, int timeZone, boolean backgroundVideo, int language) {
        super(callback);
        ByteBuffer buffer = ByteBuffer.allocate(12);
        buffer.put((byte) 1);
        // Both time and timeZone are divided by 1000 and sent as 4-byte big-endian ints, so
        // 28800000 becomes 28800.
        buffer.putInt((int) (time / 1000));
        buffer.putInt(timeZone / 1000);
        // The backgroundVideo flag goes out as 1 or 2. The language byte follows, then a byte that
        // is 1 only when language is 1.
        buffer.put((byte) (backgroundVideo ? 1 : 2));
        buffer.put((byte) language);
        buffer.put((byte) (language == 1 ? 1 : 0));
        add(buffer.array());
    }

    @Override
    protected Boolean doParse(LinkedList<byte[]> list) throws Exception {
        byte[] resp = list.poll();
        return (resp[1] & 0xff) == 0;
    }

    @Override
    protected byte setResponseCode() {
        return (byte) 0x81;
    }
}
