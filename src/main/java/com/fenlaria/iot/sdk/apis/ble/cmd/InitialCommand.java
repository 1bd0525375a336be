package com.fenlaria.iot.sdk.apis.ble.cmd;

/**
 * 描述：初始化命令
 */
public final class InitialCommand implements Command {
}
