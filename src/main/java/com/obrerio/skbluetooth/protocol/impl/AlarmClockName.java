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

    public AlarmClockName(IBluetoothCallback<Void> callback, int i, String s) {
        super(callback);
        if (s.length() > 19) {
            s = s.substring(0, 18) + "...";
        }
        byte[] arr = StandardCharsets.UTF_8.encode(s).array();
        Log.d(TAG, "AlarmClockName: " + ParseUtil.byteArrayToHexString(arr));
        byte[] pack = new byte[20];
        pack[0] = 0x74;
        pack[1] = (byte) i;
        // the name is cut to the room left in the single frame
        System.arraycopy(arr, 0, pack, 2, Math.min(arr.length, pack.length - 2));
        add(pack);
    }

    @Override
    protected Void doParse(LinkedList<byte[]> packs) throws Exception {
        return null;
    }
}
