/*
 * Starts or stops the device's find-me alert and reports the state the device echoes back as a
 * Status. init builds the frame from the enable field, and doParse maps byte 1 of the reply to one
 * of three constants.
 */
package com.obrerio.skbluetooth.protocol.impl;

import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.SingleResponseCommand;

import java.util.LinkedList;

/**
 * 查找手环
 */

public class WatchFinder extends SingleResponseCommand<WatchFinder.Status> {
    boolean enable;

    public WatchFinder(IBluetoothCallback<Status> callback, boolean enable) {
        super(callback);
        this.enable = enable;
        // init reads enable, so it runs after the field is assigned; the frame is {0x51, 1} or
        // {0x51, 0}.
        init();
    }

    @Override
    protected void init() {
        byte[] data = {0x51, (byte) (enable ? 1 : 0)};
        add(data);
    }

    @Override
    protected Status doParse(LinkedList<byte[]> command) throws Exception {
        if (command.size() == 0) {
            return null;
        }
        byte[] data = command.poll();
        // Starts as error, which stays for any byte 1 other than 0 or 1, for example 2.
        Status status = Status.error;
        if (data != null) {
            int code = data[1] & 0xff;
            if (code == 1) {
                status = Status.enable;
            } else if (code == 0) {
                status = Status.disable;
            }
        }
        return status;
    }

    @Override
    protected byte setResponseCode() {
        // The request code 0x51 with its top bit set.
        return (byte) 0xD1;
    }


    public enum Status {
        enable(((byte) 1), "查找手环图标显示并震动"),
        disable(((byte) 0), "查找手环图标不显示，并关闭震动"),
        error(((byte) 0xEE), "收到错误数据"),


        ;
        private final byte value;

        private final String name;

        Status(byte value, String name) {
            this.value = value;
            this.name = name;
        }

        /**
         * The byte widens with its sign, so error's 0xEE returns -18.
         */
        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

}
