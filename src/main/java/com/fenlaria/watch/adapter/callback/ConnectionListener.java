/*
 * Receives connection state changes: connecting, connected with its device, disconnecting and
 * disconnected.
 */
package com.fenlaria.watch.adapter.callback;

import android.bluetooth.BluetoothDevice;

public interface ConnectionListener {

    void onConnecting();

    void onConnected(BluetoothDevice device);

    void onDisconnecting();

    void onDisconnected();
}
