package com.fenlaria.iot.sdk.apis.ble.cmd;

/**
 * 描述：同步电量
 */
public final class SyncBatteryCommand implements Command {
}
