/*
 * Reads and checks the two-byte packet header, where byte 0 is the packet length and byte 1 the
 * type, both read as unsigned. Message.read uses the length to size the body.
 */
package com.fenlaria.scale.bluetooth.protocol.ts;

import android.util.Log;

import com.fenlaria.scale.bluetooth.exception.InvalidProtocolException;

public class Message_Header implements com.fenlaria.scale.bluetooth.protocol.Readable {
    private static final String TAG ="Message_Header";
    private int length;

    private int type;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean validMessage() {
        Log.d(TAG, "validMessage: " + this.length);
        Log.d(TAG, "validMessage: " + this.type);
        // E.g. length 16 with type 0xFF passes; length 10 or type 0xFE fails.
        return this.length > 10 && this.type == 255;
    }


    @Override
    public void read(byte[] bytes) throws Exception {
        this.length = bytes[0] & 0xff;
        this.type = bytes[1] & 0xff;

        // Throwing here stops Message.read before it uses the length to size the body.
        if (!this.validMessage()) {
            throw new InvalidProtocolException("invalid head protocol");
        }
    }
}
