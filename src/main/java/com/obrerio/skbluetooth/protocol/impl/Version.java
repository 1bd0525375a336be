/*
 * Asks the device for its firmware identification and turns the single reply into a Code holding a
 * text field and a dotted version number.
 */
package com.obrerio.skbluetooth.protocol.impl;

import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.SingleResponseCommand;

import java.util.LinkedList;

/**
 * 检验手环固件版本
 */

public class Version extends SingleResponseCommand<Version.Code> {


    public Version(IBluetoothCallback<Code> callback) {
        super(callback);
        byte[] bytes = {(byte) 0x1F};
        add(bytes);
    }

    @Override
    protected Code doParse(LinkedList<byte[]> command) throws Exception {
        if (command.size() == 0) {
            return null;
        }
        byte[] bytes = command.poll();
        if (bytes != null) {
            // Copying starts at byte 1 and drops the final byte, so a 20-byte packet yields bytes
            // 1 to 18 as text, decoded with the platform default charset.
            int len = bytes.length - 2;//除去两位数据
            byte[] result = new byte[len];
            System.arraycopy(bytes, 1, result, 0, len);
            String date = new String(result);
            return new Code(date, bytes[12], bytes[13]);

        }
        // Reached only when the first list element is null; the versionCode is then "0.0".
        return new Code("未能获取版本号", (byte) 0, (byte) 0);
    }

    @Override
    protected byte setResponseCode() {
        // The request code 0x1F with its top bit set.
        return (byte) 0x9F;
    }

    public static class Code {

        public Code(String date, byte byte1, byte byte2) {
            this.date = date;
            // Bytes print as signed values, so 1 and 5 give "1.5" while 0x80 would print as -128.
            versionCode = String.valueOf(byte1) + "." + String.valueOf(byte2);
        }

        public String date;
        public String versionCode;

        @Override
        public String toString() {
            return "Code{" +
                    "date='" + date + '\'' +
                    ", versionCode='" + versionCode + '\'' +
                    '}';
        }
    }
}
