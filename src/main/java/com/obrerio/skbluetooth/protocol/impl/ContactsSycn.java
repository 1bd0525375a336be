/*
 * Sends one contact to the device as two 20-byte frames that both start with 0x9a. Frame 1 carries
 * the name and frame 2 the phone digits; each has the big-endian index in bytes 2-3, a count in
 * byte 4 and an 8-bit sum check in byte 19. The constructor trims the inputs and then calls init,
 * which queues frame 1 and then calls initPhone to queue frame 2, so the frames go out in that
 * order. The reply is only logged.
 */
package com.obrerio.skbluetooth.protocol.impl;

import android.util.Log;

import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.SingleResponseCommand;
import com.obrerio.skbluetooth.util.ParseUtil;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.LinkedList;

//联系人同步
public class ContactsSycn extends SingleResponseCommand<Boolean> {
    private static final String TAG = "ContactsSycn";
    ByteBuffer byteBuffer;
    /**
     * arr is the first buffer's backing array, so the check loop in init sums the bytes just put.
     */
    byte[] arr = (byteBuffer = ByteBuffer.allocate(20)).array();
    int checkCode = 0;
    short index;
    String name;
    String phone;

    public ContactsSycn(IBluetoothCallback<Boolean> callback, short index, String phoneName, String phoneNum) {
        super(callback);
        this.index = index;
        // A frame holds at most 7 name characters (two bytes each) before its check byte.
        this.name = phoneName.length() > 7 ? phoneName.substring(0, 7) : phoneName;
        // Each digit goes out as one byte, so separators and a leading plus sign are left out.
        this.phone = phoneNum.replaceAll("[^0-9]", "");
        init();
    }

    @Override
    protected void init() {
        char[] cs = this.name.toCharArray();
        //第一帧
        byteBuffer.put((byte) 0x9a);
        byteBuffer.put((byte) 0x01);
        byteBuffer.putShort(index);
        byteBuffer.put((byte) cs.length);
        for (char c : cs) {
            // putChar writes each character as two big-endian UTF-16 bytes, so seven characters
            // fill bytes 5 to 18.
            byteBuffer.putChar(c);
        }
        checkCode = 0;
        // The check byte is the low 8 bits of the sum of bytes 0 to 18, while byte 19 is still
        // zero. For index 1 and name "Li" the sum is 339, which gives 0x53.
        for (byte b : arr) {
            checkCode += b & 0xff;
        }
        byteBuffer.put(19, (byte) checkCode);
        Log.d(TAG, "" + ParseUtil.byteArrayToHexString(byteBuffer.array()));

        add(byteBuffer.array());
        initPhone();
    }

    private void initPhone() {
        //第二帧
        byteBuffer = ByteBuffer.allocate(20);
        byteBuffer.put((byte) 0x9a);
        byteBuffer.put((byte) 0x02);
        byteBuffer.putShort(index);
        byteBuffer.put((byte) phone.length());
        for (int i = 0; i < phone.length(); i++) {
            String s = phone.substring(i, i + 1);
            // Absolute puts at i + 5 store each digit's numeric value, not its ASCII code, so
            // "86138" becomes 08 06 01 03 08.
            byteBuffer.put(i + 5, Byte.valueOf(s));
        }

        // arr must point at the new buffer, or the check would be summed over frame 1 again.
        arr = byteBuffer.array();
        checkCode = 0;
        for (byte b : arr) {
            checkCode += b & 0xff;
        }
        byteBuffer.put(19, (byte) checkCode);

        add(byteBuffer.array());

        Log.d(TAG, "" + ParseUtil.byteArrayToHexString(byteBuffer.array()));


    }

    @Override
    protected boolean isLastPack(byte[] pack) {
        return super.isLastPack(pack);
    }

    private String toUnicode(char c) {
        return Integer.toHexString(c);
    }

    @Override
    protected Boolean doParse(LinkedList<byte[]> list) throws Exception {
        byte[] poll = list.poll();
        Log.d(TAG, "init: " + Arrays.toString(poll));
        return null;
    }

    @Override
    protected byte setResponseCode() {
        return 0;
    }
}
