// Stand-in for the KCT watch SDK's link listener (com.kct.bluetooth.callback.IConnectListener), which no
// registry serves. States: 2 connecting, 3 connected, 4 disconnected. onCommand_d2a carries each packet
// the watch sends; KCTBluetoothCommand.d2a_command_Parse decodes it.
package com.kct.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.kct.bluetooth.bean.BluetoothLeDevice;

public interface IConnectListener {

    void onConnectState(int status, int newState);

    void onConnectDevice(BluetoothDevice device);

    void onScanDevice(BluetoothLeDevice device);

    void onCommand_d2a(byte[] value);
}
