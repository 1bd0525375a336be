/*
 * Switches the device's phone finder on or off with 0x53 and a 1/0 flag, and maps byte 1 of the
 * 0xD3 reply to a Status.
 */
package com.obrerio.skbluetooth.protocol.impl;

import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.SingleResponseCommand;

import java.util.LinkedList;

public class PhoneFinder extends SingleResponseCommand<PhoneFinder.Status> {

    boolean enable;

    public PhoneFinder(IBluetoothCallback<Status> callback, boolean enable) {
        super(callback);
        // enable must be set before init runs, since init reads it to build the frame.
        this.enable = enable;
        init();
    }

    @Override
    protected void init() {
        add(new byte[]{0x53, (byte) (enable ? 1 : 0)});
    }

    @Override
    protected Status doParse(LinkedList<byte[]> list) throws Exception {
        // An empty reply list gives null. A status other than 0 or 1 gives error.
        if (list.size() == 0) {
            return null;
        }
        byte[] pack = list.poll();
        if (pack != null) {
            int status = pack[1] & 0xff;
            if (status == 1) {
                return Status.enable;
            } else if (status == 0) {
                return Status.disable;
            }
        }
        return Status.error;
    }

    @Override
    protected byte setResponseCode() {
        return (byte) 0xD3;
    }

    /**
     * Each constant carries the status byte it matches and a display string, which is empty for
     * enable and disable.
     */
    public enum Status {
        enable((byte) 1, ""),
        disable((byte) 0, ""),
        error((byte) 0xEE, "收到错误数据");

        private final byte value;
        private final String name;

        Status(byte value, String name) {
            this.value = value;
            this.name = name;
        }

        /**
         * value is a byte widened to int, so error returns -18, not 238.
         */
        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }
}
