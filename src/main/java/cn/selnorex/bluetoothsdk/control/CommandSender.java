/*
 * Fire-and-forget wrapper that passes a ready frame to MBluetooth.sendCustomLeaf for the MAC held
 * in AppStringHolder.sharedString, with no result callback.
 */
package cn.selnorex.bluetoothsdk.control;

import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetoothsdk.app.AppStringHolder;

/**
 * 把现成的整帧发给当前设备，不关心结果
 */
public enum CommandSender {
    INSTANCE;

    public void send(byte[] frame, boolean needReply) {
        MBluetooth.INSTANCE.sendCustomLeaf(null, frame, needReply, false, 0, AppStringHolder.sharedString);
    }
}
