/*
 * Switches real-time measurement on or off for one kind of reading and decodes the device's single
 * reply. The constructor queues a three-byte frame, and doParse turns the type code and flag
 * echoed in the first reply packet into a Result.
 */
package com.obrerio.skbluetooth.protocol.impl;

import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.SingleResponseCommand;

import java.util.LinkedList;

/**
 * 实时测量
 */

public class RealTimeHeartRateTest extends SingleResponseCommand<RealTimeHeartRateTest.Result> {
    public RealTimeHeartRateTest(IBluetoothCallback<Result> callback, Type type, boolean isEnable) {
        super(callback);
        // Layout is command 0x60, the Type code 0 to 3, then 1 or 0 for the flag; for example ALL
        // with enable gives {0x60, 3, 1}.
        byte[] bytes = {0x60, (byte) type.getValue(), (byte) (isEnable ? 1 : 0)};
        add(bytes);
    }

    @Override
    protected Result doParse(LinkedList<byte[]> command) throws Exception {
        // With no packets the result is null rather than an exception.
        if (command.size() == 0) {
            return null;
        }
        Result result;
        byte[] bytes = command.poll();
        if (bytes != null) {
            // A code outside 0 to 3 makes match return null, so Result.type can be null.
            Type type = Type.match(bytes[1]);
            // Only an exact 1 counts as enabled; any other byte reads as disabled.
            boolean isEnable = (bytes[2] & 0xff) == 1;

            result = new Result(type, isEnable);

        } else
            result = null;
        return result;
    }

    @Override
    protected byte setResponseCode() {
        // The reply code is the request code 0x60 with its top bit set.
        return (byte) 0xE0;
    }


    public enum Type {
        HEART_RATE_MEASUREMENT(((byte) 0), ""),
        BLOOD_PRESSURE_MEASUREMENT(((byte) 1), ""),
        BLOOD_OXYGEN_MEASUREMENT(((byte) 2), ""),
        ALL(((byte) 3), "");


        private final byte value;

        private final String name;

        Type(byte value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        /**
         * Scans the constants in declaration order and returns null when none has the given value.
         */
        public static Type match(int value) {
            for (Type item : Type.values()) {
                if (item.getValue() == value) {
                    return item;
                }
            }
            return null;
        }

    }


    public static class Result {
        final Type type;
        final boolean isEnable;

        public Result(Type type, boolean isEnable) {
            this.type = type;
            this.isEnable = isEnable;

        }

        @Override
        public String toString() {
            return "Result{" +
                    "type=" + type +
                    ", 开启实时测量=" + isEnable +

                    '}';
        }
    }
}
