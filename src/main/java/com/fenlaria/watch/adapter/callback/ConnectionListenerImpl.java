package com.fenlaria.watch.adapter.callback;

import android.bluetooth.BluetoothDevice;

/**
 * No-op listener, used while the app has set none.
 */
public class ConnectionListenerImpl implements ConnectionListener {
    @Override
    public void onConnecting() {

    }

    @Override
    public void onConnected(BluetoothDevice device) {

    }

    @Override
    public void onDisconnecting() {

    }

    @Override
    public void onDisconnected() {

    }
}
