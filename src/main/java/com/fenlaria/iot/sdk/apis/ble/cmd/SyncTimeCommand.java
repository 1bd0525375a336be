package com.fenlaria.iot.sdk.apis.ble.cmd;

/**
 * 描述：同步时间
 */
public final class SyncTimeCommand implements Command {
}
