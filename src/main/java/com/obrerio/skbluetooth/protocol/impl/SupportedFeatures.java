/*
 * Queries which functions the device supports and maps the reply into a Features object. init
 * queues the two-byte request {3, 0}, and doParse reads fixed offsets 2 to 9 of each reply packet
 * into the object's fields.
 */
package com.obrerio.skbluetooth.protocol.impl;

import com.obrerio.skbluetooth.bean.Features;
import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.SingleResponseCommand;

import java.nio.ByteBuffer;
import java.util.LinkedList;

/**
 * 检测手环支持的功能
 */

public class SupportedFeatures extends SingleResponseCommand<Features> {


    public SupportedFeatures(IBluetoothCallback<Features> callback) {
        super(callback);
        init();
    }

    @Override
    protected void init() {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.put((byte) 3);
        buffer.put((byte) 0);
        add(buffer.array());
    }

    @Override
    protected Features doParse(LinkedList<byte[]> command) throws Exception {
        if (command.size() == 0) {
            return null;
        }
        Features features = new Features();

        // Every packet overwrites the same fields, so if several arrive the last one wins; each
        // packet must be at least 10 bytes long.
        while (true) {
            byte[] bytes = command.poll();
            if (bytes == null) {
                break;
            }
            features.platform = bytes[2] & 0xFF;

            features.hardwareModel = bytes[3] & 0xFF;
            features.detector = bytes[4] & 0xFF;
            // Flags are true only for an exact 1; counts and codes are read unsigned, 0 to 255.
            features.isOtaSupport = (bytes[5] & 0xff) == 1;
            features.isWeatherSupport = (bytes[6] & 0xff) == 1;
            features.alarmCount = (bytes[7] & 0xff);
            features.isReminderSupport = ((bytes[8] & 0xff) == 1);

            features.basicFunction = bytes[9] & 0xff;


        }
        return features;
    }

    @Override
    protected byte setResponseCode() {
        // The request code 0x03 with its top bit set.
        return (byte) 0x83;
    }
}
