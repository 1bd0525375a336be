/*
 * Sends one weather report to the device as a four-byte frame and reports whether the device
 * acknowledged it.
 */
package com.obrerio.skbluetooth.protocol.impl;

import com.obrerio.skbluetooth.bean.Weather;
import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.SingleResponseCommand;

import java.util.LinkedList;

/**
 * 天气对接
 */

public class WeatherSycn extends SingleResponseCommand<Boolean> {

    public WeatherSycn(IBluetoothCallback<Boolean> callback, Weather weather) {
        super(callback);
        // Command 0x05, then weather type, sign flag and temperature; each is cast to a byte, so
        // only its low eight bits go out, for example 300 becomes 44.
        byte[] data = {
                (byte) 0x05,
                (byte) weather.type,
                (byte) weather.plus_minus,
                (byte) weather.temperatureValue,
        };
        add(data);
    }

    @Override
    protected Boolean doParse(LinkedList<byte[]> command) throws Exception {
        byte[] header = command.poll();
        // A zero byte 1 means accepted; any other value gives false.
        return (header[1] & 0xFF) == 0;
    }

    @Override
    protected byte setResponseCode() {
        // The request code 0x05 with its top bit set.
        return (byte) 0x85;
    }
}
