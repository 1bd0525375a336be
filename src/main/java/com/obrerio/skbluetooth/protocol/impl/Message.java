/*
 * Sends a text to the device as UTF-8 split across 20-byte frames. Each frame holds 0x73, then the
 * frame number counted from 0, then the message type, then up to 17 payload bytes, with the rest
 * zero. gbEncoding is a separate static helper that turns a string into hex digits per character.
 */
package com.obrerio.skbluetooth.protocol.impl;

import android.util.Log;

import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.NoResponseCommand;
import com.obrerio.skbluetooth.util.ParseUtil;

import java.nio.charset.StandardCharsets;
import java.util.LinkedList;

//短信应援
public class Message extends NoResponseCommand {
    private static final String TAG = "Message";

    public Message(IBluetoothCallback<Void> callback, int messageType, String content) {
        super(callback);
        // Text over 61 characters becomes its first 60 plus "...", which is 63 characters.
        if (content.length() > 61) {
            content = content.substring(0, 60) + "...";
        }
        byte[] arr = content.getBytes(StandardCharsets.UTF_8);
        Log.d(TAG, "Message: " + ParseUtil.byteArrayToHexString(arr));
        // split into packs of 17 payload bytes
        int remainder = arr.length % 17;
        int packCount = 0;
        if (remainder == 0) {
            packCount = arr.length / 17;
        } else {
            packCount = arr.length / 17 + 1;
        }
        Log.d(TAG, "Message: " + packCount);
        // Empty text still sends one frame with an all-zero payload.
        if (packCount < 1) {
            packCount = 1;
        }
        for (int j = 0; j < packCount; j++) {
            byte[] pack = new byte[20];
            pack[0] = 0x73;
            pack[1] = (byte) j;
            pack[2] = (byte) messageType;
            // The last frame copies only what remains, so its unused tail stays zero.
            System.arraycopy(arr, j * 17, pack, 3, Math.min(arr.length - j * 17, 17));
            add(pack);
        }
    }

    public static String gbEncoding(final String gbString) {
        char[] utfBytes = gbString.toCharArray();
        String unicodeBytes = "";
        for (int byteIndex = 0; byteIndex < utfBytes.length; byteIndex++) {
            String hexB = Integer.toHexString(utfBytes[byteIndex]); // 转换为16进制整型字符串
            // Two-digit codes are padded with 00, so 'A' (41) becomes 0041, while a four-digit
            // code such as 4e2d is kept as it is.
            if (hexB.length() <= 2) {
                hexB = "00" + hexB;
            }
            unicodeBytes = unicodeBytes + "" + hexB;
        }
        return unicodeBytes;
    }


    @Override
    protected Void doParse(LinkedList<byte[]> list) throws Exception {
        return null;
    }
}
