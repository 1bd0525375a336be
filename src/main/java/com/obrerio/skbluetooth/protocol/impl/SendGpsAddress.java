/*
 * Encodes a text address into fixed 20-byte packets for a command that expects no reply. The text
 * is cut to 30 characters, prefixed with the U+FEFF marker, and split nine UTF-16 characters per
 * packet; each packet carries command 0x07 and its index, except the last, which carries 0xFF in
 * place of the index.
 */
package com.obrerio.skbluetooth.protocol.impl;

import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.NoResponseCommand;

public class SendGpsAddress extends NoResponseCommand {


    public SendGpsAddress(IBluetoothCallback<Void> callback, String adress) {
        super(callback);

        sendGpsAddress(adress);
    }


    private void sendGpsAddress(String address) {
        if (address.length() > 30) {
            address = address.substring(0, 30);
        }

        char[] addressChars = address.toCharArray();

        // 地址内容前加上 0xFEFF 标记
        char[] addressUnicodeContent = new char[addressChars.length + 1];
        char BE = '\ufeff';
        addressUnicodeContent[0] = BE;
        System.arraycopy(address.toCharArray(), 0, addressUnicodeContent, 1, addressChars.length);




        // With the marker the array holds at most 31 chars, so length equals the array length.
        int length = Math.min(31, addressUnicodeContent.length);
        final int CHARS_PER_PACK = 9;

        // Packet count is length/9 + 1: a 10-character address gives 11 chars and packets 0 and 1,
        // the second holding chars 9 and 10 and marked 0xFF; 18 chars give packets 0 to 2, the
        // third holding only its header.
        for (int i = 0; i <= length / CHARS_PER_PACK; i++) {
            byte[] data = new byte[20];//地址传输固定20 字节长度
            data[0] = (byte) 0x07;
            data[1] = (byte) i;
//每个包取9个字符，每个字符按低字节在前写入两个字节

            int start = i * CHARS_PER_PACK;

            int pos = 2;

            for (int j = 0; j < CHARS_PER_PACK; j++) {
                int k = start + j;
                if (k >= length) {
                    // 超过长度，即为最后一包，第二个字节赋值为  0XFF
                    data[1] = (byte) 0XFF;

                } else {
                    // Low byte first, then high byte; slots past the text stay zero.
                    data[pos++] = (byte) addressUnicodeContent[k];
                    data[pos++] = (byte) (addressUnicodeContent[k] >> 8);

                }
            }

            add(data);

        }


    }

}
