package com.obrerio.skbluetooth.protocol;

import com.obrerio.skbluetooth.bean.RemoteControlType;

/**
 * 被动发来的指令解析
 */
public abstract class InactiveCommand {
    //处理指令
    public abstract RemoteControlType onCommand(byte[] command);
}
