package com.fenlaria.iot.sdk.apis.ble.cmd;

/**
 * 描述：手表命令
 */
public interface Command {

}
