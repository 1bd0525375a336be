/*
 * Wraps one connection-state integer unchanged; isConnected and isDisconnected each test a single
 * value, so the connecting and disconnecting states answer false to both.
 */
package com.fenlaria.watchsdk.listeners;

import android.bluetooth.BluetoothProfile;

/**
 * 手表连接状态, 取值同 {@link BluetoothProfile}: 0 已断开, 1 连接中, 2 已连接, 3 断开中
 */
public class ConnectState {
    private final int state;

    public ConnectState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public boolean isConnected() {
        return state == BluetoothProfile.STATE_CONNECTED;
    }

    public boolean isDisconnected() {
        return state == BluetoothProfile.STATE_DISCONNECTED;
    }
}
