/*
 * Builds one 20-byte frame that sends an alarm's name to the device, with 0x74 in byte 0, the
 * alarm index in byte 1 and the UTF-8 name in bytes 2 to 19, zero-padded. doParse returns null, so
 * no reply content is parsed.
 */
package com.obrerio.skbluetooth.protocol.impl;

import android.util.Log;

import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.NoResponseCommand;
import com.obrerio.skbluetooth.util.ParseUtil;

import java.nio.charset.StandardCharsets;
import java.util.LinkedList;

//闹钟名字
public class AlarmClockName extends NoResponseCommand {
    private static final String TAG = "Message";

    public AlarmClockName(IBluetoothCallback<Void> callback, int index, String name) {
        super(callback);
        // A name over 19 characters becomes its first 18 plus "...", which is 21 characters,
        // before the byte-level cut below.
        if (name.length() > 19) {
            name = name.substring(0, 18) + "...";
        }
        byte[] arr = StandardCharsets.UTF_8.encode(name).array();
        Log.d(TAG, "AlarmClockName: " + ParseUtil.byteArrayToHexString(arr));
        byte[] pack = new byte[20];
        pack[0] = 0x74;
        pack[1] = (byte) index;
        // the name is cut to the room left in the single frame
        System.arraycopy(arr, 0, pack, 2, Math.min(arr.length, pack.length - 2));
        add(pack);
    }

    @Override
    protected Void doParse(LinkedList<byte[]> packs) throws Exception {
        return null;
    }
}
