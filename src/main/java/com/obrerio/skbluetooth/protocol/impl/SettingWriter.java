/*
 * Writes one settings packet to the device and lets the same SettingPack decode the reply, so that
 * object supplies both the request bytes and the parsed result.
 */
package com.obrerio.skbluetooth.protocol.impl;

import com.obrerio.skbluetooth.bean.setting.SettingPack;
import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.SingleResponseCommand;

import java.util.LinkedList;

/**
 * 用于写入数据类型。写入简单
 */

public class SettingWriter extends SingleResponseCommand<SettingPack> {
    SettingPack settingPack;
    public SettingWriter(IBluetoothCallback<SettingPack> callback, SettingPack settingPack) {
        super(callback);
        this.settingPack = settingPack;
        // init reads settingPack, so it runs only after the field is assigned; a null pack queues
        // no bytes.
        init();
    }

    @Override
    protected void init() {
        if (settingPack != null) {
            add(settingPack.getData());
        }
    }

    @Override
    protected SettingPack doParse(LinkedList<byte[]> command) throws Exception {
        byte[] data = command.poll();
        // The result is whatever setData returns for the first reply packet.
        return settingPack.setData(data);
    }

    @Override
    protected byte setResponseCode() {
        return (byte) 0x82;
    }
}
